/*
 * Builds the main menu screen: a fixed-size AbsoluteLayout, centred in this LinearLayout, holds
 * the background, banner, decorations and image buttons, each placed at design coordinates
 * multiplied by GameConfig.scale. Each button's listener receives this panel and reaches the
 * owning activity through the activity field. The constructor also creates the shared sound player
 * and vibrator and starts an ad request. Its AdEventListener calls showPopup once the ad loads, so
 * the popup holding the ad appears over the menu only after that callback.
 */
package com.weltedor.bacteriald;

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
import com.weltedor.game3.GameConfig;
import com.weltedor.game3.TileButton;

public final class MainMenuPanel extends LinearLayout {

	/**
	 * Static and reassigned on each constructor run; listeners on the options and game screens
	 * play sounds through it, so it stays null until a MainMenuPanel has been built.
	 */
	public static SoundManager soundPlayer = null;
	/**
	 * Read by the options vibration toggle through this static field.
	 */
	public static Vibrator vibrator = null;
	
	//!!! Click listeners
	public View.OnClickListener infoListener, startGameListener, startChallengeListener, openOptionsListener, helpListener, exitListener, aboutListener;

	//!!! Additional instance variables
	public int screenWidth, screenHeight;
	/**
	 * Pixel offsets that centre the GameConfig-sized area on the screen, recomputed on each
	 * showPopup call.
	 */
	int offsetX, offsetY;
	double scale = GameConfig.scale;
	/**
	 * A field initializer runs after the LinearLayout super constructor, so the listener already
	 * holds this panel before the constructor body starts the ad load.
	 */
	AdListener adListener = new AdEventListener(this);
	boolean adLoaded = true;
	public MenuButton adButton = new MenuButton(this);
	/**
	 * While this is false, showPopup returns without showing anything.
	 */
	boolean popupEnabled = true;
	
	//!!! Ad & ad view
	public AdView adView = null;
	
	//!!! Current options
	boolean soundEnabled = true;
	/**
	 * soundEnabled is checked by the start, options and version listeners before they play the
	 * click sound.
	 */
	boolean vibrationEnabled = true;

	//!!! UI elements
	AbsoluteLayout layout;
	public Context context;
	public ImageView backgroundImage;
	ImageView bannerImage;
	public ZPocketBacteriaActivity activity;
	TileButton startButton, challengeButton, helpButton, aboutButton;
	ImageView leftDecor, rightDecor;
	
	public LinearLayout popupContent;
	public PopupWindow popup;
	
	//!!! Constructor
	public MainMenuPanel(Context pContext) {

		super(pContext);

		// The cast throws ClassCastException unless the context is a ZPocketBacteriaActivity.
		activity = (ZPocketBacteriaActivity) pContext;
		context = pContext;

		// infoListener and aboutListener are both VersionInfoClickListener instances, so the
		// top-left button and the About button open the same version dialog.
		infoListener = new VersionInfoClickListener(this);
		startGameListener = new StartGameClickListener(this);
		startChallengeListener = new StartChallengeClickListener(this);
		openOptionsListener = new OpenOptionsClickListener(this);
		helpListener = new MenuOpenListener(this);
		exitListener = new ExitMenuClickListener(this);
		aboutListener = new VersionInfoClickListener(this);

		soundPlayer = new SoundManager(pContext);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		
		setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(pContext);
		// The content area is GameConfig.width by GameConfig.height pixels, and the CENTER gravity
		// set above centres it within the panel.
		addView(layout, new AbsoluteLayout.LayoutParams(GameConfig.width, GameConfig.height, 0, 0));

		//!!! Load the display metrics
		refreshMetrics();

		//!!! Background
		backgroundImage = new ImageView(pContext);
		backgroundImage.setBackgroundResource(DrawableIds.main_background);
		layout.addView(backgroundImage, new AbsoluteLayout.LayoutParams(GameConfig.width, GameConfig.height, 0, 0));

		//!!! Button without images in the top left corner that shows the version info
		TileButton versionButton = new TileButton(pContext);
		versionButton.setOnClickListener(infoListener);
		// Example: with scale 1.5 this touch area is 150 by 150 pixels; the int cast truncates, so
		// 217 * 1.5 = 325.5 becomes 325 for the buttons below.
		layout.addView(versionButton, new AbsoluteLayout.LayoutParams((int) (100 * scale), (int) (100 * scale), 0, 0));

		//!!! Banner
		bannerImage = new ImageView(getContext());
		bannerImage.setBackgroundResource(DrawableIds.title_banner);
		layout.addView(bannerImage, new AbsoluteLayout.LayoutParams((int) (450 * scale), (int) (100 * scale), (int) (70 * scale), (int) (130 * scale)));

		//!!! Start game button
		startButton = new TileButton(pContext);
		startButton.setBackgrounds(DrawableIds.start_button, DrawableIds.start_button_pressed);
		startButton.setOnClickListener(startGameListener);
		layout.addView(startButton, new AbsoluteLayout.LayoutParams((int) (217 * scale), (int) (81 * scale), (int) (552  * scale), (int) (20 * scale)));

		//!!! Start challenge button
		challengeButton = new TileButton(pContext);
		challengeButton.setBackgrounds(DrawableIds.challenge_button, DrawableIds.challenge_button_pressed);
		challengeButton.setOnClickListener(startChallengeListener);
		layout.addView(challengeButton, new AbsoluteLayout.LayoutParams((int) (217 * scale), (int) (81 * scale), (int) (550  * scale), (int) (110 * scale)));

		//!!! Options button
		TileButton lOptions = new TileButton(pContext);
		lOptions.setBackgrounds(DrawableIds.options_button, DrawableIds.options_button_pressed);
		lOptions.setOnClickListener(openOptionsListener);
		layout.addView(lOptions, new AbsoluteLayout.LayoutParams((int) (217 * scale), (int) (81 * scale), (int) (576  * scale), (int) (200 * scale)));

		//!!! Help button
		helpButton = new TileButton(pContext);
		helpButton.setBackgrounds(DrawableIds.help_button, DrawableIds.help_button_pressed);
		helpButton.setOnClickListener(helpListener);
		layout.addView(helpButton, new AbsoluteLayout.LayoutParams((int) (217 * scale), (int) (81 * scale), (int) (520  * scale), (int) (290 * scale)));

		//!!! Logo button (never added to the layout)
		TileButton canLogoButton = new TileButton(pContext);
		canLogoButton.setBackgrounds(DrawableIds.logo_button, DrawableIds.logo_button_pressed);

		//!!! About button
		aboutButton = new TileButton(pContext);
		aboutButton.setBackgrounds(DrawableIds.about_button, DrawableIds.about_button_pressed);
		aboutButton.setOnClickListener(aboutListener);
		layout.addView(aboutButton, new AbsoluteLayout.LayoutParams((int) (160 * scale), (int) (83 * scale), (int) (591  * scale), (int) (385 * scale)));

		leftDecor = new ImageView(getContext());
		leftDecor.setBackgroundResource(DrawableIds.left_decoration);
		layout.addView(leftDecor, new AbsoluteLayout.LayoutParams((int) (150 * scale), (int) (150 * scale), (int) (100  * scale), (int) (285 * scale)));

		rightDecor = new ImageView(getContext());
		rightDecor.setBackgroundResource(DrawableIds.right_decoration);
		layout.addView(rightDecor, new AbsoluteLayout.LayoutParams((int) (150 * scale), (int) (150 * scale), (int) (345  * scale), (int) (285 * scale)));

		//!!!======================================================================================
		//!!! Create the popup holder
		popupContent = new LinearLayout(getContext());
		popupContent.setGravity(Gravity.CENTER);
		// The false argument makes the popup non-focusable, so it does not take input focus from
		// the activity window.
		popup = new PopupWindow(popupContent, (int) (550 * scale), (int) (400 * scale), false);
		popup.setAnimationStyle(android.R.style.Animation_Translucent);
	
		//!!! Create an ad
		adView = new AdView(activity);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		adView.setAdListener(adListener);
		// loadAd is asynchronous; on success AdEventListener.onAdLoaded calls showPopup, and its
		// empty failure handler leaves the popup hidden.
		adView.loadAd(new AdRequest.Builder().build());
		popupContent.addView(adView, new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0));

	}//end constructor
	
	/**
	 * Reads the current display size on each call rather than the cached displayMetrics.
	 */
	public final void showPopup() {
		
		if (!popupEnabled || adView == null || popup == null) return;

		//!!! Determine the screen's dimensions
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// Example: a 1280 by 720 display with a 800 by 480 design area gives (1280 - 800) / 2 =
		// 240 and (720 - 480) / 2 = 120; a smaller screen gives negative offsets.
		offsetX = (screenWidth - GameConfig.width) / 2;
		offsetY = (screenHeight - GameConfig.height) / 2;
		
		//!!! Shows the popup at the centering offset
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, offsetX + 0, offsetY + 0);
		popup.update();
		
	}//end showPopup
	
	/**
	 * Caches the resources' display metrics in the displayMetrics field declared below; the
	 * constructor calls it before adding any views.
	 */
	public final void refreshMetrics() { displayMetrics = getResources().getDisplayMetrics(); }//end refreshMetrics
	
	DisplayMetrics displayMetrics;

}//end MainMenuPanel
