/*
 * Builds the title screen as a fixed-size AbsoluteLayout centred inside a LinearLayout, placing a
 * background, logo, decorations and buttons at design coordinates multiplied by Constants.scale.
 * Each button gets a listener that holds this view and reads its activity, its soundOn flag and
 * the static soundManager, so the constructor must finish before any of them fires. The
 * constructor also requests a medium-rectangle ad for a popup. When AdCallbackListener reports the
 * load, showPopup shows that popup at the corner of the centred layout.
 */
package com.weltedor.bacteriabd;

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
import com.weltedor.board.Constants;
import com.weltedor.board.ImageButton;

public final class MainView extends LinearLayout
{
	/**
	 * The constructing context cast to ZPocketBacteriaActivity; listeners use it to start
	 * activities and build dialogs, so the view must be created with that activity as its context.
	 */
	public ZPocketBacteriaActivity activity;
	public Context context;
	
	/**
	 * Sized Constants.width by Constants.height; children sit at absolute scaled offsets inside
	 * it, and showPopup anchors the ad popup to it.
	 */
	AbsoluteLayout layout; 
	public PopupWindow popup; 
	public AdView adView = null;
	public LinearLayout popupContent;
	
	/**
	 * Copied from Constants.scale at construction; every design size and position below is
	 * multiplied by it and truncated to int. For example, with a scale of 1.5, a 217-unit button
	 * becomes 325 pixels wide.
	 */
	double scale = Constants.scale;
	
	public InfoPanel infoPanel = new InfoPanel(this);
	
	ImageButton normalModeButton;
	ImageButton hardModeButton;
	ImageButton scoresButton;
	ImageButton noticeButton;
	ImageView logoImage;
	public ImageView backgroundImage;
	
	ImageView leftDecor;
	ImageView rightDecor;
	
	boolean adsEnabled = true;
	/**
	 * When popupEnabled is false, showPopup returns without showing the ad popup.
	 */
	boolean popupEnabled = true;
	
	/**
	 * Filled by showPopup from the default display and used to place the popup.
	 */
	public int screenWidth;
	public int screenHeight;
	int offsetX;
	int offsetY;
		
	DisplayMetrics displayMetrics;
		
	/**
	 * Listeners check soundOn before each click sound; it starts true and this class never changes
	 * it.
	 */
	boolean soundOn = true;
	boolean vibrateOn = true;
	
	AdListener adListener = new AdCallbackListener(this);
	
	/**
	 * These are field initializers, which run before the constructor body, so every listener
	 * already exists when the buttons below are wired to it.
	 */
	public View.OnClickListener aboutListener = new AboutClickListener(this);
	public View.OnClickListener normalModeListener = new NormalModeClickListener(this);
	public View.OnClickListener hardModeListener = new HardModeClickListener(this);
	public View.OnClickListener helpListener = new InfoClickListener(this);
	public View.OnClickListener scoresListener = new ScoresClickListener(this);
	public View.OnClickListener shopListener = new ShopClickListener(this);
	public View.OnClickListener noticeListener = new MainNoticeClickListener(this);
	
	/**
	 * Static, so listeners on any screen reach the same SoundManager and Vibrator; each MainView
	 * construction replaces both.
	 */
	public static SoundManager soundManager;
	public static Vibrator vibrator;
	
	public MainView(Context c)
	{
		super(c);
		
		// Centres the fixed-size layout inside this view when the screen is larger than the design
		// size.
		setGravity(Gravity.CENTER);
		
		layout = new AbsoluteLayout(c);
		AbsoluteLayout.LayoutParams ap = new AbsoluteLayout.LayoutParams(Constants.width, Constants.height, 0, 0);
		addView(layout, ap);
		
		// Throws ClassCastException if the context is not a ZPocketBacteriaActivity.
		activity = (ZPocketBacteriaActivity)c;
		context = c;
			
		// Created before any button exists, because the click listeners call
		// soundManager.playSound.
		soundManager = new SoundManager(context);
		vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		
		loadDisplayMetrics();
		
		backgroundImage = new ImageView(c);
		backgroundImage.setBackgroundResource(DrawableRes.mainBackground);
		layout.addView(backgroundImage, new AbsoluteLayout.LayoutParams(Constants.width, Constants.height, 0, 0));

		// The about button gets no backgrounds and fills a 100 by 100 scaled square at the
		// top-left corner.
		ImageButton aboutButton = new ImageButton(c);
		aboutButton.setOnClickListener(aboutListener);
		layout.addView(aboutButton, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(100*scale), 0, 0));
		
		logoImage = new ImageView(getContext());
		logoImage.setBackgroundResource(DrawableRes.titleLogo);
		layout.addView(logoImage, new AbsoluteLayout.LayoutParams((int)(450*scale), (int)(100*scale), (int)(70*scale), (int)(130*scale)));
		
		normalModeButton = new ImageButton(c);
		normalModeButton.setBackgrounds(DrawableRes.normalModeButton, DrawableRes.normalModeButtonPressed);
		normalModeButton.setOnClickListener(normalModeListener);
		layout.addView(normalModeButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(552*scale), (int)(20*scale)));

		hardModeButton = new ImageButton(c);
		hardModeButton.setBackgrounds(DrawableRes.hardModeButton, DrawableRes.hardModeButtonPressed);
		hardModeButton.setOnClickListener(hardModeListener);
		layout.addView(hardModeButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(550*scale), (int)(110*scale)));
		
		ImageButton infoButton = new ImageButton(c);
		infoButton.setBackgrounds(DrawableRes.helpButton, DrawableRes.helpButtonPressed);
		infoButton.setOnClickListener(helpListener);
		layout.addView(infoButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(576*scale), (int)(200*scale)));
		
		scoresButton = new ImageButton(c);
		scoresButton.setBackgrounds(DrawableRes.scoresButton, DrawableRes.scoresButtonPressed);
		scoresButton.setOnClickListener(scoresListener);
		layout.addView(scoresButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(520*scale), (int)(290*scale)));
		
		ImageButton shopButton = new ImageButton(c);
		shopButton.setBackgrounds(DrawableRes.shopButton, DrawableRes.shopButtonPressed);
		
		noticeButton = new ImageButton(c);
		noticeButton.setBackgrounds(DrawableRes.noticeButton, DrawableRes.noticeButtonPressed);
		noticeButton.setOnClickListener(noticeListener);
		layout.addView(noticeButton, new AbsoluteLayout.LayoutParams((int)(160*scale), (int)(83*scale), (int)(591*scale), (int)(385*scale)));
		
		
		leftDecor = new ImageView(getContext());
		leftDecor.setBackgroundResource(DrawableRes.leftDecor);
		layout.addView(leftDecor, new AbsoluteLayout.LayoutParams((int)(150*scale), (int)(150*scale), (int)(100*scale), (int)(285*scale)));

		rightDecor = new ImageView(getContext());
		rightDecor.setBackgroundResource(DrawableRes.rightDecor);
		layout.addView(rightDecor, new AbsoluteLayout.LayoutParams((int)(150*scale), (int)(150*scale), (int)(345*scale), (int)(285*scale)));
	

		// The popup is built not focusable (last argument false) and measures 550 by 400 scaled
		// units; its content centres the ad view.
		popupContent = new LinearLayout(getContext());
		popupContent.setGravity(Gravity.CENTER);
		popup = new PopupWindow(popupContent, (int)(550*scale), (int)(400*scale), false);
		popup.setAnimationStyle(android.R.style.Animation_Translucent);
		
        // The ad is requested during construction, but the popup appears only when the load
        // succeeds and AdCallbackListener calls showPopup.
        adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());
        popupContent.addView(adView, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
	}

	/**
	 * Returns early when popups are disabled or the ad view or popup is null. Otherwise it
	 * measures the current display and shows the popup at the offset of the centred layout.
	 */
	public final void showPopup()
	{
		if(popupEnabled == false) return;
		if(adView == null) return;
		if(popup == null) return;
		
		// Metrics are read on every call rather than taken from displayMetrics, so the offset uses
		// the display size at the moment the popup is shown.
		Display display = ((WindowManager) MainView.this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		// center the popup over the fixed-size layout
		offsetX = (screenWidth-Constants.width)/2;
		// Example: on a 1280 by 800 display with an 800 by 480 design size, offsetX is 240 and
		// offsetY is 160. A display smaller than the design size gives negative offsets.
		offsetY = (screenHeight-Constants.height)/2;
		
		// Puts the popup's top-left at the layout's top-left, without centring the popup on its
		// own size; the anchor layout must already be attached to a window for showAtLocation to
		// work.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY,  0+offsetX, 0+offsetY);
		popup.update();
	}
	
	/**
	 * Caches the resources' DisplayMetrics; the constructor calls it, while showPopup reads the
	 * display directly.
	 */
	public final void loadDisplayMetrics()
	{
		displayMetrics = getResources().getDisplayMetrics();
	}
}
