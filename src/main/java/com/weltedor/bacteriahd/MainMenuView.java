/*
 * Builds the main menu as a centered absolute layout of Config.width by Config.height holding the
 * background, title, decorations and buttons, each placed at a design coordinate multiplied by
 * Config.scale. Each button gets a listener object that holds this view and reads fields such as
 * soundEnabled and activity when clicked. The constructor also replaces the static SoundPlayer and
 * Vibrator, which listeners on other screens reach through this class. It also starts loading a
 * medium-rectangle ad inside a popup; when the ad loads, AdEventListener calls showAdPopup, which
 * places the popup over the layout. The Context passed in must be a ZPocketBacteriaActivity,
 * because the constructor casts it.
 */
package com.weltedor.bacteriahd;

import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weltedor.game2.Config;
import com.weltedor.game2.SelectableButton;

//main screen
public final class MainMenuView extends LinearLayout
{
	public int screenWidth;
	public int screenHeight;
	/**
	 * Sizes and positions below are design values times this factor, truncated by the int cast; at
	 * scale 1.5, 217 becomes 325.
	 */
	double scale=Config.scale;
	AdListener adListener=new AdEventListener(this);
	
	boolean gameStarted=true;
	
	/**
	 * Static, so listeners on every screen share one player; each new MainMenuView replaces it.
	 */
	public static SoundPlayer soundManager=null;
	public static Vibrator vibrator=null;
	
	public InfoPanel menu=new InfoPanel(this);
	DisplayMetrics displayMetrics;
	/**
	 * showAdPopup shows nothing while this is false.
	 */
	boolean popupEnabled=true;
	public AdView adView=null;
	public Context context;
	
	boolean soundEnabled=true;
	boolean musicEnabled=true;
	
	/**
	 * Set by showAdPopup to half the gap between the screen size and the layout size.
	 */
	int offsetX,offsetY;
	
	AbsoluteLayout layout;
	public ZPocketBacteriaActivity activity;
	ImageView titleImage;
	SelectableButton mode1Button;
	SelectableButton mode2Button;
	SelectableButton aboutButton;
	SelectableButton noticeButton;
	ImageView leftDecoration;
	ImageView rightDecoration;
	
	public LinearLayout popupContent;
	public PopupWindow popup;
	
	public ImageView backgroundImage;
	
	/**
	 * versionListener and aboutListener are separate VersionInfoListener instances, so the corner
	 * button and the about button open the same version dialog.
	 */
	public View.OnClickListener versionListener=new VersionInfoListener(this);
	public View.OnClickListener mode1Listener=new StartMode1Listener(this);
	public View.OnClickListener mode2Listener=new StartMode2Listener(this);
	public View.OnClickListener helpListener=new ShowHelpListener(this);
	public View.OnClickListener aboutListener=new VersionInfoListener(this);
	public View.OnClickListener exitListener=new ExitGameListener(this);
	public View.OnClickListener noticeListener=new ShowNoticeListener(this);
	
	public MainMenuView(Context c)
	{	
		super(c);

		setGravity(Gravity.CENTER);
		// The fixed-size inner layout sits inside this centered LinearLayout, which keeps the
		// design area centered when the screen is larger.
		layout=new AbsoluteLayout(c);
		AbsoluteLayout.LayoutParams params=new AbsoluteLayout.LayoutParams(Config.width,Config.height,0,0);
		addView(layout,params);
		
		// The cast throws ClassCastException if the view is created from any other Context.
		activity=(ZPocketBacteriaActivity)c;
		context=c;
		
		//enable sound
		soundManager=new SoundPlayer(c);
		vibrator=(Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		
		//cache display metrics
		this.updateDisplayMetrics();
		
		backgroundImage=new ImageView(c);
		backgroundImage.setBackgroundResource(DrawableRes.mainBackground);
		layout.addView(backgroundImage,new AbsoluteLayout.LayoutParams(Config.width,Config.height,0,0));
		
		SelectableButton versionButton=new SelectableButton(c);
		versionButton.setOnClickListener(versionListener);
		// No background images are set on this button, and it covers the top-left 100 by 100
		// design units.
		layout.addView(versionButton,new AbsoluteLayout.LayoutParams((int)(100*scale),(int)(100*scale),0,0));

		titleImage=new ImageView(this.getContext());
		titleImage.setBackgroundResource(DrawableRes.mainTitle);
		layout.addView(titleImage,new AbsoluteLayout.LayoutParams((int)(450*scale),(int)(100*scale),(int)(70*scale),(int)(130*scale)));

		mode1Button=new SelectableButton(c);
		mode1Button.setBackgrounds(DrawableRes.mode1Normal,DrawableRes.mode1Pressed);
		mode1Button.setOnClickListener(mode1Listener);
		layout.addView(mode1Button,new AbsoluteLayout.LayoutParams((int)(217*scale),(int)(81*scale),(int)(552*scale),(int)(20*scale)));

		mode2Button=new SelectableButton(c);
		mode2Button.setBackgrounds(DrawableRes.mode2Normal,DrawableRes.mode2Pressed);
		mode2Button.setOnClickListener(mode2Listener);
		layout.addView(mode2Button,new AbsoluteLayout.LayoutParams((int)(217*scale),(int)(81*scale),(int)(550*scale),(int)(110*scale)));
		
		SelectableButton helpButton=new SelectableButton(c);
		helpButton.setBackgrounds(DrawableRes.helpNormal,DrawableRes.helpPressed);
		helpButton.setOnClickListener(helpListener);
		layout.addView(helpButton,new AbsoluteLayout.LayoutParams((int)(217*scale),(int)(81*scale),(int)(576*scale),(int)(200*scale)));
		
		aboutButton=new SelectableButton(c);
		aboutButton.setBackgrounds(DrawableRes.aboutNormal,DrawableRes.aboutPressed);
		aboutButton.setOnClickListener(aboutListener);
		layout.addView(aboutButton,new AbsoluteLayout.LayoutParams((int)(217*scale),(int)(81*scale),(int)(520*scale),(int)(290*scale)));
		
		//created but never added to the layout
		SelectableButton fourthButton=new SelectableButton(c);
		fourthButton.setBackgrounds(DrawableRes.fourthButtonNormal,DrawableRes.fourthButtonPressed);
		
		noticeButton=new SelectableButton(c);
		noticeButton.setBackgrounds(DrawableRes.noticeNormal,DrawableRes.noticePressed);
		noticeButton.setOnClickListener(noticeListener);
		layout.addView(noticeButton,new AbsoluteLayout.LayoutParams((int)(160*scale),(int)(83*scale),(int)(591*scale),(int)(385*scale)));
		
		leftDecoration=new ImageView(this.getContext());
		leftDecoration.setBackgroundResource(DrawableRes.leftDecoration);
		layout.addView(leftDecoration,new AbsoluteLayout.LayoutParams((int)(150*scale),(int)(150*scale),(int)(100*scale),(int)(285*scale)));

		rightDecoration=new ImageView(this.getContext());
		rightDecoration.setBackgroundResource(DrawableRes.rightDecoration);
		layout.addView(rightDecoration,new AbsoluteLayout.LayoutParams((int)(150*scale),(int)(150*scale),(int)(345*scale),(int)(285*scale)));
		
		popupContent=new LinearLayout(this.getContext());
		popupContent.setGravity(Gravity.CENTER);
		// The last argument, false, makes the popup non-focusable; it holds popupContent, which
		// receives the ad view below.
		popup=new PopupWindow(popupContent,(int)(550*scale),(int)(400*scale),false);
		popup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		this.adView=new AdView(this.activity);
		this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		this.adView.setAdListener(adListener);
		// Loading is asynchronous, so the popup is shown later from AdEventListener.onAdLoaded and
		// not here.
		this.adView.loadAd(new AdRequest.Builder().build());

		popupContent.addView(adView,new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0,0));
	}
	
	//show popup ad
	public final void showAdPopup()
	{
		if(popupEnabled&&adView!=null&&popup!=null)
		{
			//get screen size
			Display display=((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
			DisplayMetrics dm=new DisplayMetrics();
			display.getMetrics(dm);
			
			screenWidth=dm.widthPixels;
			screenHeight=dm.heightPixels;
			
			// For example, a screen 1280 pixels wide with a Config.width of 800 gives offsetX 240.
			// That puts the popup's top-left corner at the top-left corner of the centered layout.
			offsetX=(screenWidth-Config.width)/2;
			offsetY=(screenHeight-Config.height)/2;
			
			//place in the middle
			popup.showAtLocation(layout,Gravity.NO_GRAVITY,offsetX,offsetY);
			popup.update();
		}
	}
	
	//cache display metrics
	public final void updateDisplayMetrics()
	{
		// Takes its metrics from resources; showAdPopup queries the WindowManager display directly
		// instead of using this cache.
		displayMetrics=this.getResources().getDisplayMetrics();
	}
}
