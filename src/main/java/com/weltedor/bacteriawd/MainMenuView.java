/*
 * Builds the main menu screen: a fixed-size absolute layout holding a background, title, decor
 * images and buttons, each placed at design coordinates multiplied by Constants.scale. The
 * constructor also creates the SoundPlayer and vibrator that listeners on other screens read
 * through the static fields. It then starts loading a medium-rectangle ad into a popup. When the
 * load finishes, AdEventListener calls showAdPopup, which opens that popup offset to center the
 * layout on the physical display. Button clicks go to the listener objects in the fields at the
 * end of the class, each built with this view as its owner.
 */
package com.weltedor.bacteriawd;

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
import com.weltedor.board2.Constants;
import com.weltedor.board2.ToggleButton;

public final class MainMenuView extends LinearLayout
{
	public ZPocketBacteriaActivity activity;
	public Context context;

	/**
	 * Static, so listeners on the game and options screens can play sounds; each newly constructed
	 * MainMenuView replaces it with a fresh SoundPlayer.
	 */
	public static SoundPlayer soundEffects = null;
	public static Vibrator vibrator = null;
	DisplayMetrics displayMetrics;

	AdListener adListener = new AdEventListener(this);

	AbsoluteLayout layout;
	public ImageView background;
	ImageView titleImage;
	ToggleButton modeOneButton;
	ToggleButton modeTwoButton;
	ToggleButton exitButton;
	ToggleButton moreButton;
	ImageView leftDecor;
	ImageView rightDecor;

	/**
	 * Multiplies every design-space size and offset. At scale 1.5, a 217x81 button becomes 325x121
	 * pixels after the int casts truncate 325.5 and 121.5.
	 */
	double scale = Constants.scale;

	int popupX;
	int popupY;

	boolean loaded = true;

	public InfoPanel overlay = new InfoPanel(this);

	boolean adEnabled = true;

	public AdView adView = null;
	public LinearLayout popupContent;
	public PopupWindow popup;

	boolean clickSoundOn = true;
	boolean optionOn = true;

	public MainMenuView(Context context)
	{
		super(context);

		setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(context);
		this.addView(layout, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));

		// The context must be the ZPocketBacteriaActivity; any other context fails this cast with
		// a ClassCastException.
		activity = (ZPocketBacteriaActivity)context;
		this.context = context;

		soundEffects = new SoundPlayer(context);
		vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);

		loadDisplayMetrics();

		background = new ImageView(context);
		background.setBackgroundResource(DrawableRes.c);
		layout.addView(background, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));

		ToggleButton versionBTN = new ToggleButton(context);
		// versionListener is already assigned here although it is declared at the end of the
		// class, because field initializers run before the constructor body; every listener field
		// is non-null when the buttons are wired.
		versionBTN.setOnClickListener(versionListener);
		layout.addView(versionBTN, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(100*scale), 0, 0));

		titleImage = new ImageView(getContext());
		titleImage.setBackgroundResource(DrawableRes.ad);
		layout.addView(titleImage, new AbsoluteLayout.LayoutParams((int)(450*scale), (int)(100*scale), (int)(70*scale), (int)(130*scale)));

		modeOneButton = new ToggleButton(context);
		modeOneButton.enable(DrawableRes.g, DrawableRes.h);
		modeOneButton.setOnClickListener(modeOneListener);
		layout.addView(modeOneButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(552*scale), (int)(20*scale)));

		modeTwoButton = new ToggleButton(context);
		modeTwoButton.enable(DrawableRes.m, DrawableRes.n);
		modeTwoButton.setOnClickListener(modeTwoListener);
		layout.addView(modeTwoButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(550*scale), (int)(110*scale)));

		ToggleButton optionsBTN = new ToggleButton(context);
		optionsBTN.enable(DrawableRes.s, DrawableRes.t);
		optionsBTN.setOnClickListener(optionsListener);
		layout.addView(optionsBTN, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(576*scale), (int)(200*scale)));

		exitButton = new ToggleButton(context);
		exitButton.enable(DrawableRes.i, DrawableRes.j);
		exitButton.setOnClickListener(exitListener);
		layout.addView(exitButton, new AbsoluteLayout.LayoutParams((int)(217*scale), (int)(81*scale), (int)(520*scale), (int)(290*scale)));

		// created but never added to the layout
		final ToggleButton creditBTN = new ToggleButton(context);
		creditBTN.enable(DrawableRes.bp, DrawableRes.bq);

		moreButton = new ToggleButton(context);
		moreButton.enable(DrawableRes.q, DrawableRes.r);
		moreButton.setOnClickListener(moreListener);
		layout.addView(moreButton, new AbsoluteLayout.LayoutParams((int)(160*scale), (int)(83*scale), (int)(591*scale), (int)(385*scale)));

		leftDecor = new ImageView(getContext());
		leftDecor.setBackgroundResource(DrawableRes.u);
		layout.addView(leftDecor, new AbsoluteLayout.LayoutParams((int)(150*scale), (int)(150*scale), (int)(100*scale), (int)(285*scale)));

		rightDecor = new ImageView(getContext());
		rightDecor.setBackgroundResource(DrawableRes.v);
		layout.addView(rightDecor, new AbsoluteLayout.LayoutParams((int)(150*scale), (int)(150*scale), (int)(345*scale), (int)(285*scale)));

		popupContent = new LinearLayout(getContext());
		popupContent.setGravity(Gravity.CENTER);

		// The popup is sized 550x400 in design units and is created non-focusable (last argument
		// false).
		popup = new PopupWindow(popupContent, (int)(550*scale), (int)(400*scale), false);
		popup.setAnimationStyle(android.R.style.Animation_Translucent);

		adView = new AdView(activity);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The listener is attached before loadAd, so a completed load reaches AdEventListener and
		// from there showAdPopup.
		adView.setAdListener(adListener);
		adView.loadAd(new AdRequest.Builder().build());

		popupContent.addView(adView, new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
	}

	public final void showAdPopup()
	{
		// Shows nothing unless ads are enabled and both the ad view and the popup exist.
		if (adEnabled && adView != null) {
			if (popup != null) {
				Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);

				this.screenWidth = metrics.widthPixels;
				this.screenHeight = metrics.heightPixels;

				// The offsets center the fixed-size layout on the real display. For example, a
				// 1280-pixel-wide display with Constants.screenWidth at 800 gives popupX =
				// (1280-800)/2 = 240; a display smaller than the layout gives a negative offset.
				this.popupX = (this.screenWidth-Constants.screenWidth)/2;
				this.popupY = (this.screenHeight-Constants.screenHeight)/2;

				popup.showAtLocation(layout, Gravity.NO_GRAVITY, popupX, popupY);
				popup.update();
			}
		}
	}

	/**
	 * Filled only by showAdPopup from the display's pixel size, not by the constructor.
	 */
	public int screenWidth;
	public int screenHeight;

	public final void loadDisplayMetrics() {
		 // Cached from the resources, while showAdPopup queries its own DisplayMetrics from the
		 // window manager instead of reading this field.
		 displayMetrics = getResources().getDisplayMetrics();
	}

	public View.OnClickListener versionListener = new VersionDialogListener(this);
	public View.OnClickListener modeOneListener = new ModeOneStartListener(this);
	public View.OnClickListener modeTwoListener = new ModeTwoStartListener(this);
	public View.OnClickListener optionsListener = new HelpListener(this);
	public View.OnClickListener exitListener = new RateListener(this);
	public View.OnClickListener thirdListener = new ThirdListener(this);
	public View.OnClickListener moreListener = new MoreListener(this);
}
