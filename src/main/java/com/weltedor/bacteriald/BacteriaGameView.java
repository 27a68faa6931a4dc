/*
 * Builds and owns the game screen: a fixed-size absolute layout holding the backdrop, board art,
 * digit display views, an action button and an 8 by 8 grid of tile cells, plus two menu popups and
 * an ad popup. Every position and size is written in an 800 by 480 reference space and multiplied
 * by the scale factor. The constructor reads saved options, creates the GameController, calls
 * buildLayout to make all views and attach the shared click listeners, then calls rebuildBoard to
 * place the tiles for the chosen grid size, and then starts the game. The listener classes read
 * and write this view's public fields, such as soundOn, the toggle buttons and the popups, so
 * those fields are shared state for the whole menu system.
 */
package com.weltedor.bacteriald;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.weltedor.game3.BitmapUtils;
import com.weltedor.game3.BoardCell;
import com.weltedor.game3.CounterView;
import com.weltedor.game3.GameConfig;
import com.weltedor.game3.GameController;
import com.weltedor.game3.LargeNumberView;
import com.weltedor.game3.NumberView;
import com.weltedor.game3.TileButton;
import com.weltedor.game3.ToggleButton;

public final class BacteriaGameView extends LinearLayout {
	
	public Context context;
	/**
	 * Root absolute layout of GameConfig.width by GameConfig.height; each board view and tile is
	 * placed into it by pixel coordinates.
	 */
	AbsoluteLayout boardLayout;
	public GameController gameEngine;

	//AD STUFF
	public AdView adView = null;
	public LinearLayout adContainer;
	public PopupWindow adPopup;
	public int screenHeight, screenWidth;
	/**
	 * Recomputed by updateScreenMetrics just before the ad popup is shown.
	 */
	int popupX, popupY;
	DisplayMetrics displayMetrics;
	/**
	 * Set by AdLoadListener.onAdLoaded; showPopup does nothing while this is false.
	 */
	public boolean adLoaded = false;

	public ZGameActivity activity;
	
	/**
	 * Copied once when the view is created. Example: with scale 1.5 a 54-unit tile becomes 81
	 * pixels.
	 */
	double scale = GameConfig.scale;

	// GRAPHICS HERE
	public ImageView backgroundImage, titleImage, toggleLeft, toggleRight,
			iconLeft, iconRight, overlayImageA, overlayImageB, themeImage;
	public NumberView smallDownControl, largeDownControl;
	public CounterView smallUpControl, largeUpControl;
	public LargeNumberView smallGauge, largeGauge;
	public AbsoluteLayout menuLayout;

	/**
	 * This and the click listeners below are created in field initializers, so they all exist
	 * before the constructor body runs buildLayout and attaches them to buttons.
	 */
	AdListener adListener = new AdLoadListener(this);

	boolean enabled = true;
	public UpdateHandler eventHandler = new UpdateHandler(this);
	public RefreshHandler stateHandler = new RefreshHandler(this);
	
	//MAIN MENU STUFF
	public PopupWindow menuPopup, secondaryPopup;
	/**
	 * Defaults that the constructor replaces with the saved preferences.
	 */
	public boolean soundOn = true, vibrationOn =true;
	public int gameTime = 30, gridSize = 8;
	/**
	 * Replaced in the constructor by the activity's gameMode; it picks the title and toggle
	 * images.
	 */
	public int currentMode = MODE_PRIMARY;
	
	 ToggleButton computerFirstButton, restartButton, time10Button, time20Button,
	 							time30Button, soundButton, vibrationButton, grid6Button, grid8Button;

	/**
	 * Compared with currentMode; any value other than MODE_PRIMARY gets the secondary images.
	 */
	public static int MODE_PRIMARY = 1, MODE_SECONDARY = 2;
		public static int STATE_PRIMARY = 1, STATE_SECONDARY = 2;
	public Animation animationIn, animationOut;

	/**
	 * Sized for the largest grid; a 6 by 6 game uses only the [0..5][0..5] corner of this array.
	 */
	public BoardCell[][] tiles = new BoardCell[8][8];
	public int spawnLimit = GameConfig.STATE_ONE;
	
	// Event listeners
  //menu main layout listeners
    public View.OnClickListener
    		leaveListener = new ResumeClickListener(this),
    		primaryButtonListener = new PlacePopupListener(this),
    		leftMenuListener = new DismissPopupListener(this),
    		rightMenuListener = new PlaceSecondPopupListener(this),
    		secondaryMenuListener = new DismissSecondPopupListener(this),
    		newGameListener = new DismissPopupAndHideListener(this);
    
  	//menu main layout listeners
    public boolean computerFirst = false;
    public View.OnClickListener
	    	computerFirstListener = new ToggleModeListener(this),
			soundButtonListener = new ToggleSoundListener(this),
			vibrationButtonListener = new VibrationToggleListener(this),
			time10ButtonListener = new Time10Listener(this),
			time20ButtonListener = new Time20Listener(this),
			time30ButtonListener = new Time30Listener(this);
    
    //menu secondary layout listeners
    public boolean restartEnabled = true;
     public View.OnClickListener
	 		noOpListener = new NoOpClickListener(this),
	 		grid6Listener = new Grid6Listener(this),
	 		grid8Listener = new Grid8Listener(this);
 
 /**
  * Order matters here: gameEngine must exist before buildLayout, which writes its board size and
  * tile icons. buildLayout must also run before rebuildBoard, which removes and re-places the
  * tiles that buildLayout creates.
  */
 public BacteriaGameView(Context context) 
 {
 super(context);
 this.setGravity(Gravity.CENTER);
 boardLayout = new AbsoluteLayout(context);
 // The outer LinearLayout's centre gravity centres this fixed-size layout inside the view.
 AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
 		GameConfig.width, GameConfig.height, 0, 0);
 this.addView(boardLayout, layoutParams);
 
 // The context must be a ZGameActivity; any other Context throws ClassCastException here.
 activity = (ZGameActivity) context;
 currentMode = activity.gameMode;
 this.context = context;
 final Resources resources = this.getResources();
 this.displayMetrics = resources.getDisplayMetrics();
 
 //GET OPTIONS
 SharedPreferences prefs = activity.getSharedPreferences(GameConfig.optionKey, Context.MODE_PRIVATE);
	soundOn = prefs.getBoolean("SOUND", true);
	vibrationOn = prefs.getBoolean("VIBRATION", true);
	gameTime = prefs.getInt("TIME", 30);
	gridSize = prefs.getInt("GRID", 8);
	//GET OPTIONS
 
 this.gameEngine = new GameController(this);
 
 buildLayout(context);

 rebuildBoard();
 // The game starts only after the tiles are placed for the current board size.
 gameEngine.initializeGame();
 
//AD STUFF--------------------------------------------------------------------------------------------------
 adContainer = new LinearLayout(this.getContext());
 adContainer.setGravity(Gravity.CENTER);
 // A square 480 by 480 unit window, created non-focusable; the container's centre gravity puts the
 // ad in its middle.
 adPopup = new PopupWindow(adContainer,(int)(480d*scale), (int)(480d*scale) ,false); 
 adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

 // The ad starts loading at once; AdLoadListener sets adLoaded when it arrives, and only then can
 // showPopup open this popup.
 adView = new AdView(activity);
 adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
 adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
 adView.setAdListener(adListener);
 adView.loadAd(new AdRequest.Builder().build());
 adContainer.addView(adView, new AbsoluteLayout.LayoutParams(
		 AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
}
 /**
  * Creates every view once and assigns the fields that the listeners and rebuildBoard use later.
  * Afterwards it sets images and button states from the mode and the saved options, so it must run
  * before either of them.
  */
 private void buildLayout(Context context)
 {
 	AbsoluteLayout.LayoutParams layoutParams;
 	backgroundImage = new ImageView(context);
 	backgroundImage.setBackgroundResource(DrawableIds.background);
 
	// The backdrop spans the whole 800 by 480 area; the board art covers the left 480 by 480
	// square, and the side panel starts near x 493.
	layoutParams = new AbsoluteLayout.LayoutParams((int)(800d*scale), (int)(480d*scale), 0,0);
	boardLayout.addView(backgroundImage, layoutParams);
	
 	themeImage = new ImageView(context);
 	themeImage.setBackgroundResource(DrawableIds.board8);
 
	layoutParams = new AbsoluteLayout.LayoutParams((int)(480d*scale), (int)(480d*scale), 0,0);
	boardLayout.addView(themeImage, layoutParams);
	
	animationIn = AnimationUtils.loadAnimation(context, AnimRes.transition);
	animationOut = AnimationUtils.loadAnimation(context, AnimRes.transition);

	titleImage = new ImageView(context);
	if(currentMode == MODE_PRIMARY){titleImage.setBackgroundResource(DrawableIds.titlePrimary);}
	else{titleImage.setBackgroundResource(DrawableIds.titleSecondary);}
	
	layoutParams = new AbsoluteLayout.LayoutParams((int)(110d*scale), (int)(42d*scale), (int)(495d*scale),(int)(2d*scale));
	boardLayout.addView(titleImage, layoutParams);
	
 	toggleLeft = new ImageView(context);
 	toggleLeft.setBackgroundResource(DrawableIds.toggleLeftPrimary);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(128d*scale), (int)(36d*scale), (int)(493d*scale),(int)(65d*scale));
 	boardLayout.addView(toggleLeft, layoutParams);
 	
 	toggleRight = new ImageView(context);
 	toggleRight.setBackgroundResource(DrawableIds.toggleRightPrimary);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(128d*scale), (int)(36d*scale), (int)(668d*scale),(int)(65d*scale));
 	boardLayout.addView(toggleRight, layoutParams);
 	
 	iconLeft = new ImageView(context);
 	iconLeft.setBackgroundResource(DrawableIds.iconLeft);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(120d*scale), (int)(120d*scale), (int)(496d*scale),(int)(105d*scale));
 	boardLayout.addView(iconLeft, layoutParams);
 	
 	iconRight = new ImageView(context);
 	iconRight.setBackgroundResource(DrawableIds.iconRight);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(120d*scale), (int)(120d*scale), (int)(670d*scale),(int)(105d*scale));
 	boardLayout.addView(iconRight, layoutParams);
 	
 	// Both overlay images share one position and size; B is hidden below, so at first only A
 	// shows.
 	overlayImageA = new ImageView(context);
 	overlayImageA.setBackgroundResource(DrawableIds.overlayA);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(156d*scale), (int)(170d*scale), (int)(564d*scale),(int)(247d*scale));
 	boardLayout.addView(overlayImageA, layoutParams);
 	
 	overlayImageB = new ImageView(context);
 	overlayImageB.setBackgroundResource(DrawableIds.overlayB);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(156d*scale), (int)(170d*scale), (int)(564d*scale),(int)(247d*scale));
 	boardLayout.addView(overlayImageB, layoutParams);
 	
 	overlayImageB.setVisibility(INVISIBLE);
 	//-------------------------------------------------------------------------------------------------------------------
 	smallDownControl = new NumberView(context);
 	// Each one-digit view overlaps its two-digit partner, which is twice as wide and starts
 	// further left, e.g. 540 to 574 against 520 to 588.
 	smallDownControl.digitCount = 1;
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(34d*scale), (int)(49d*scale), (int)(540d*scale),(int)(217d*scale));
 	boardLayout.addView(smallDownControl, layoutParams);
 	
 	largeDownControl = new NumberView(context);
 	largeDownControl.digitCount = 2;
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(68d*scale), (int)(49d*scale), (int)(520d*scale),(int)(217d*scale));
 	boardLayout.addView(largeDownControl, layoutParams);
 	
 	smallUpControl = new CounterView(context);
 	smallUpControl.digitCount = 1;
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(34d*scale), (int)(49d*scale), (int)(708d*scale),(int)(217d*scale));
 	boardLayout.addView(smallUpControl, layoutParams);
 	
 	largeUpControl = new CounterView(context);
 	largeUpControl.digitCount = 2;
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(68d*scale), (int)(49d*scale), (int)(694d*scale),(int)(217d*scale));
 	boardLayout.addView(largeUpControl, layoutParams);
 	
 	smallGauge = new LargeNumberView(context);
 	smallGauge.digitCount = 1;
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(44d*scale), (int)(78d*scale), (int)(622d*scale),(int)(298d*scale));
 	boardLayout.addView(smallGauge, layoutParams);
 	
 	largeGauge = new LargeNumberView(context);
 	largeGauge.digitCount = 2;
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(88d*scale), (int)(78d*scale), (int)(598d*scale),(int)(298d*scale));
 	boardLayout.addView(largeGauge, layoutParams);
 	
 	TileButton actionButton = new TileButton(context);
 	actionButton.setBackgrounds(DrawableIds.actionButton, DrawableIds.actionButtonPressed);
 	actionButton.setOnClickListener(primaryButtonListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(90d*scale), (int)(90d*scale), (int)(700d*scale),(int)(380d*scale));
 	boardLayout.addView(actionButton, layoutParams);
 	
 	//MENU---------------------------------------------------------------------------------------------------
 	menuLayout = new AbsoluteLayout(context);
 	menuLayout.setBackgroundResource(DrawableIds.menuBackground);
 	
 	TileButton menuBackBtn = new TileButton(context);
 	menuBackBtn.setBackgrounds(DrawableIds.backButton, DrawableIds.backButtonPressed);
 	menuBackBtn.setOnClickListener(leftMenuListener);
 	// The negative x starts the back button 6 units left of the popup's edge, so its left part
 	// falls outside the window.
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(86d*scale), (int)(86d*scale), -(int)(6d*scale),(int)(195d*scale));
 	menuLayout.addView(menuBackBtn, layoutParams);

 	TileButton newGameBtn = new TileButton(context);
 	newGameBtn.setBackgrounds(DrawableIds.menuTitle, DrawableIds.menuTitlePressed);
 	newGameBtn.setOnClickListener(newGameListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(80d*scale),(int)(35d*scale));
 	menuLayout.addView(newGameBtn, layoutParams);
 	
 	
 	computerFirstButton = new ToggleButton(context);
 	computerFirstButton.setImages(DrawableIds.helpNormal, DrawableIds.helpPressed, DrawableIds.helpSelected);
 	computerFirstButton.setOnClickListener(computerFirstListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(80d*scale),(int)(145d*scale));
 	menuLayout.addView(computerFirstButton, layoutParams);
 	
 	restartButton = new ToggleButton(context);
 	
 	TileButton nextMenuBtn = new TileButton(context);
 	nextMenuBtn.setBackgrounds(DrawableIds.optionsButton, DrawableIds.optionsButtonPressed);
 	nextMenuBtn.setOnClickListener(rightMenuListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(80d*scale),(int)(255d*scale));
 	menuLayout.addView(nextMenuBtn, layoutParams);

 	
 	TileButton leaveBtn = new TileButton(context);
 	leaveBtn.setBackgrounds(DrawableIds.continueButton, DrawableIds.continueButtonPressed);
 	leaveBtn.setOnClickListener(leaveListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(82d*scale),(int)(365d*scale));
 	menuLayout.addView(leaveBtn, layoutParams);
 	
 	 // 367 by 480 units, the full board height, and created non-focusable.
 	 menuPopup = new PopupWindow(menuLayout,(int)(367d*scale), (int)(480d*scale) ,false); 
 	 menuPopup.setAnimationStyle(android.R.style.Animation_Translucent);
 	
 	 //SECONDARY MENU
 	 AbsoluteLayout secondaryLayout = new AbsoluteLayout(context);
 	 secondaryLayout.setBackgroundResource(DrawableIds.menuBackground);
   	
 	 TileButton backButton = new TileButton(context);
 	 backButton.setBackgrounds(DrawableIds.backButton, DrawableIds.backButtonPressed);
 	 backButton.setOnClickListener(secondaryMenuListener);
 	 layoutParams = new AbsoluteLayout.LayoutParams((int)(86d*scale), (int)(86d*scale), -(int)(6d*scale),(int)(195d*scale));
 	 secondaryLayout.addView(backButton, layoutParams);
 	
 	 ImageView secondaryTitle = new ImageView(context);
 	secondaryTitle.setBackgroundResource(DrawableIds.optionsTitle);
 	  layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(105d*scale),(int)(25d*scale));
 	  secondaryLayout.addView(secondaryTitle, layoutParams);
 	  
 	 // The three time buttons act as a radio group: each time listener selects its own button and
 	 // clears the other two.
 	 time10Button = new ToggleButton(context);
 	 time10Button.setImages(DrawableIds.time10Normal, DrawableIds.time10Pressed, DrawableIds.time10Selected);
 	 time10Button.setOnClickListener(time10ButtonListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(71d*scale), (int)(93d*scale), (int)(110d*scale),(int)(80d*scale));
 	secondaryLayout.addView(time10Button, layoutParams);
 	
 	time20Button = new ToggleButton(context);
 	 time20Button.setImages(DrawableIds.time20Normal, DrawableIds.time20Pressed, DrawableIds.time20Selected);
 	time20Button.setOnClickListener(time20ButtonListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(71d*scale), (int)(93d*scale), (int)(188d*scale),(int)(80d*scale));
 	secondaryLayout.addView(time20Button, layoutParams);
 	
 	time30Button = new ToggleButton(context);
 	time30Button.setImages(DrawableIds.time30Normal, DrawableIds.time30Pressed, DrawableIds.time30Selected);
 	time30Button.setOnClickListener(time30ButtonListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(71d*scale), (int)(93d*scale), (int)(266d*scale),(int)(80d*scale));
 	secondaryLayout.addView(time30Button, layoutParams);
 	 
 	soundButton = new ToggleButton(context);
 	soundButton.setImages(DrawableIds.soundNormal, DrawableIds.soundPressed, DrawableIds.soundSelected);
 	soundButton.setOnClickListener(soundButtonListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(70d*scale),(int)(190d*scale));
 	secondaryLayout.addView(soundButton, layoutParams);
 	
 	vibrationButton = new ToggleButton(context);
 	vibrationButton.setImages(DrawableIds.vibrationNormal, DrawableIds.vibrationPressed, DrawableIds.vibrationSelected);
 	vibrationButton.setOnClickListener(vibrationButtonListener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(276d*scale), (int)(82d*scale), (int)(70d*scale),(int)(275d*scale));
 	secondaryLayout.addView(vibrationButton, layoutParams);
 	
 	 // The grid buttons pair the same way; Grid8Listener selects one and clears the other.
 	 grid6Button = new ToggleButton(context);
 	grid6Button.setImages(DrawableIds.grid6Normal, DrawableIds.grid6Pressed, DrawableIds.grid6Selected);
 	grid6Button.setOnClickListener(grid6Listener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(100d*scale), (int)(80d*scale), (int)(115d*scale),(int)(378d*scale));
 	secondaryLayout.addView(grid6Button, layoutParams);
 	
 	grid8Button = new ToggleButton(context);
	 grid8Button.setImages(DrawableIds.grid8Normal, DrawableIds.grid8Pressed, DrawableIds.grid8Selected);
 	grid8Button.setOnClickListener(grid8Listener);
 	layoutParams = new AbsoluteLayout.LayoutParams((int)(100d*scale), (int)(80d*scale), (int)(232d*scale),(int)(378d*scale));
 	secondaryLayout.addView(grid8Button, layoutParams);
 
 	 TileButton backBtn = new TileButton(context);
 	 backBtn.setBackgrounds(DrawableIds.spareButton, DrawableIds.spareButton);
 	  
 	  
 	 secondaryPopup = new PopupWindow(secondaryLayout,(int)(367d*scale), (int)(480d*scale) ,false); 
 	 secondaryPopup.setAnimationStyle(android.R.style.Animation_Translucent);
 	
 	//----------------------------------------------------------------------------------------------
 	final int startX = (int)(22d*scale), startY = (int)(25d*scale);
 
 	// All 64 cells are created and added here whatever the grid size; rebuildBoard then removes
 	// them and re-adds only the cells in use.
 	for ( int column = 0; column < 8; column++) 
 	{
 		for ( int row = 0; row < 8; row++ ) 
 		{
 	 		tiles[column][row] = new BoardCell(context);
 			tiles[column][row].setGame(this);
 			tiles[column][row].setPosition(column, row);

 			boardLayout.addView(tiles[column][row], 
 					new AbsoluteLayout.LayoutParams(
	 						(int)(54d*scale), (int)(54d*scale), 
	 						(int)((column)*54*scale)+startX, 
	 						(int)((row)*54*scale)+startY));
 			}
 	}
 	
 	// This repeats the primary toggle images set above, then swaps in the secondary pair when the
 	// mode is not primary.
 	if(currentMode == MODE_PRIMARY)
 	{
 		toggleLeft.setBackgroundResource(DrawableIds.toggleLeftPrimary);
 		toggleRight.setBackgroundResource(DrawableIds.toggleRightPrimary);
 	}
 	else
 	{
 		toggleLeft.setBackgroundResource(DrawableIds.toggleLeftSecondary);
 		toggleRight.setBackgroundResource(DrawableIds.toggleRightSecondary);
 	}
 	
 
	// Button states mirror the option fields, which at this point hold the saved preferences and
	// computerFirst's default of false.
	computerFirstButton.setSelectedState(computerFirst);
	soundButton.setSelectedState(soundOn);
	vibrationButton.setSelectedState(vibrationOn);
	restartButton.setSelectedState(restartEnabled);
	// Only 10 and 20 are matched exactly; any other saved time, e.g. 15, marks the 30 button.
	if(gameTime == 10)
	{
		time10Button.setSelectedState(true);
		time20Button.setSelectedState(false);
		time30Button.setSelectedState(false);
	}
	else if(gameTime == 20)
	{
		time10Button.setSelectedState(false);
		time20Button.setSelectedState(true);
		time30Button.setSelectedState(false);
	}
	else
	{
		time10Button.setSelectedState(false);
		time20Button.setSelectedState(false);
		time30Button.setSelectedState(true);
	}
	
	//DEFAULT FOR 8X8 GRID
		if(gridSize == 6)
		{
			this.gameEngine.boardSize = 6;
			themeImage.setBackgroundResource(DrawableIds.board6);
			grid6Button.setSelectedState(true);
 			grid8Button.setSelectedState(false);
 			// Both branches load the same tile icon and alternate icon into the engine.
 			this.gameEngine.tileIcon = BitmapUtils.loadScaledDrawable(this
 					.getResources(), DrawableIds.tileIcon);
 			this.gameEngine.tileIconAlt = BitmapUtils.loadScaledDrawable(this
 					.getResources(), DrawableIds.tileIconAlt);
 			
 			iconLeft.setBackgroundResource(DrawableIds.iconLeft);
 			iconRight.setBackgroundResource(DrawableIds.iconRight);
 			
			// Re-applies each tile's current state after the icons are replaced, visiting only the
			// boardSize by boardSize corner.
			for (int i = 0; i < this.gameEngine.boardSize; i++) 
 			{
		 		for (int j = 0; j < this.gameEngine.boardSize; j++) 
		 		{
		 			tiles[i][j].setState(tiles[i][j].state);
		 		}
		 	}
		}
		else
		{
 			grid6Button.setSelectedState(false);
 			grid8Button.setSelectedState(true);
 			this.gameEngine.tileIcon = BitmapUtils.loadScaledDrawable(this
 					.getResources(), DrawableIds.tileIcon);
 			this.gameEngine.tileIconAlt = BitmapUtils.loadScaledDrawable(this
 					.getResources(), DrawableIds.tileIconAlt);
 			
 			iconLeft.setBackgroundResource(DrawableIds.iconLeft);
 			iconRight.setBackgroundResource(DrawableIds.iconRight);
			for (int i = 0; i < this.gameEngine.boardSize; i++) 
 			{
		 		for (int j = 0; j < this.gameEngine.boardSize; j++) 
		 		{
		 			tiles[i][j].setState(tiles[i][j].state);
		 		}
		 	}
		}
 }

 //Ads
 public final void showPopup()
 {

		// Nothing is shown until an ad has loaded; the position is recomputed from the current
		// display each time.
		if(this.adLoaded && adView != null && adPopup != null)
		{
		  updateScreenMetrics();
		  // boardLayout only supplies the window token; with NO_GRAVITY the popup is placed at the
		  // absolute screen coordinates.
		  adPopup.showAtLocation(boardLayout, Gravity.NO_GRAVITY, popupX, popupY);
		  adPopup.update();
		}
			
 }
 
 public final void hidePopup()
 {
	 {
		 // Only a popup that is showing is dismissed, so repeated calls do nothing.
		 if(adPopup.isShowing()){adPopup.dismiss();}
	 }
 }
 
 /**
  * Reads the display size and centres a GameConfig.width by GameConfig.height area on it. Example:
  * on a 1280 by 720 display with an 800 by 480 area, popupX = (1280-800)/2 = 240 and popupY =
  * (720-480)/2 = 120. Integer division drops an odd pixel, and a display smaller than the area
  * gives a negative offset.
  */
 public final void updateScreenMetrics()
 {
	 	Display display = ((WindowManager)this.getContext().getSystemService(
	 			Context.WINDOW_SERVICE)).getDefaultDisplay();
	        final DisplayMetrics metrics = new DisplayMetrics();
	        display.getMetrics(metrics);
	        screenWidth =  metrics.widthPixels;
	        screenHeight = metrics.heightPixels;
	        popupX = (screenWidth - GameConfig.width) / 2;
	        popupY = (screenHeight - GameConfig.height)/2;
 }

 /**
  * Detaches and resets all 64 tiles, then re-adds only the boardSize by boardSize corner at fresh
  * grid positions; cells outside it stay reset and off the layout. gameEngine.boardSize must be
  * set before the call, which is why the grid listeners change the size first.
  */
 public final void rebuildBoard()
 {
  	 for ( int i = 0; i < 8; i++) 
  	 {
  	 		for ( int j = 0; j < 8; j++ ) 
  	 		{
  	 			boardLayout.removeView(tiles[i][j]);
  	 			tiles[i][j].reset();
  	 		}
  	 }
  	 
  	final int startX = (int)(22d*scale), startY = (int)(25d*scale);
  	AbsoluteLayout.LayoutParams layoutParams;
  	 
  	 // A 6 by 6 grid is shifted one tile right and down so it sits centred in the 8 by 8 frame.
  	 // With scale 1 it spans x 76 to 400 while 8 by 8 spans 22 to 454; both are centred on 238.
  	 if(gameEngine.boardSize == 6)
  	 {
	  	 for ( int i = 0; i < gameEngine.boardSize; i++) 
	 	 {
	 	 		for ( int j = 0; j < gameEngine.boardSize; j++ ) 
	 	 		{
	 	 			// Positions are reassigned because the same cell objects serve both grid
	 	 			// sizes.
	 	 			tiles[i][j].setPosition(i, j);
	 	 			layoutParams = new AbsoluteLayout.LayoutParams(
	 						(int)(54d*scale), (int)(54d*scale), 
	 						(int)((i+1)*54*scale)+startX, 
	 						(int)((j+1)*54*scale)+startY);
	 	 			
	 	 			boardLayout.addView(tiles[i][j], layoutParams	);
	 	 		}
	 	}
 	 }
 	 else
 	 {
 		 // Any size other than 6 is laid out from the frame's corner, just as buildLayout does.
 		 for ( int i = 0; i < gameEngine.boardSize; i++) 
	 	 {
	 	 		for ( int j = 0; j < gameEngine.boardSize; j++ ) 
	 	 		{
	 	 			tiles[i][j].setPosition(i, j);
	 	 			layoutParams = new AbsoluteLayout.LayoutParams(
	 						(int)(54d*scale), (int)(54d*scale), 
	 						(int)((i)*54*scale)+startX, 
	 						(int)((j)*54*scale)+startY);
	 	 			
	 	 			boardLayout.addView(tiles[i][j], 
	 					layoutParams	);
	 	 		}
	 	}
 	 }
 }
}
