/*
 * Builds and runs the game screen: an absolutely positioned board with a cell grid, score and
 * timer displays, a menu button, two option popups and an ad popup. The constructor loads saved
 * options, creates the click listeners, builds every view, lays the cells out for the current grid
 * size and then starts a game. The listener objects hold this view and change its public state
 * when tapped: option flags, toggle highlights, popups and the controller. The ad popup is created
 * at once, but showPopup displays it only after AdLoadListener has flagged a loaded ad, and it
 * recomputes the position before each show.
 */
package com.weltedor.bacteriaad;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.weltedor.game.ActionButton;
import com.weltedor.game.BigDigitView;
import com.weltedor.game.BitmapUtils;
import com.weltedor.game.Cell;
import com.weltedor.game.Constants;
import com.weltedor.game.GameController;
import com.weltedor.game.BoardState;
import com.weltedor.game.ScoreDigitView;
import com.weltedor.game.TimerDigitView;
import com.weltedor.game.ToggleButton;

public final class GameBoardView extends LinearLayout 
{

	/**
	 * Theme codes are compared against theme, which is copied from the activity's gameMode. Any
	 * value other than THEME_DEFAULT selects the alternate banner and label images.
	 */
	public static int THEME_DEFAULT = 1;
	public static int THEME_ALTERNATE = 2;
	
	public static int STATE_ON = 1;
	public static int STATE_OFF = 2;
	
	AbsoluteLayout boardLayout;
	public LinearLayout popupContent;
	DisplayMetrics displayMetrics;
	public ZGameActivity activity;
	public Context context;
	
	public ImageView boardBackground, backgroundImage;
	
	public ImageView topBannerImage, leftLabelImage, rightLabelImage;
	public ImageView leftDialImage, rightDialImage;
	public ImageView overlayImageA, overlayImageB;
	public ScoreDigitView leftCounterA, leftCounterB;
	public TimerDigitView rightCounterA, rightCounterB;
	public BigDigitView leftIndicatorA, leftIndicatorB;
	
	public AbsoluteLayout buttonPanel;
	public PopupWindow buttonPopup;
	public PopupWindow gridPopup;
	/**
	 * Always 8 by 8. A 6-cell game uses only indices 0 to 5 in each dimension, and the other cells
	 * stay detached from the layout after relayoutBoard.
	 */
	public Cell[][] board;
	public int gameState;
	public GameController game;
	public Animation inAnimation;
	public Animation outAnimation;
	/**
	 * Scale factor applied to every layout number below. Positions are written in design units,
	 * with the background spanning 800 by 480 of them, and are multiplied by this factor at
	 * runtime.
	 */
	double density = Constants.scale;
	
	/**
	 * Top-left corner of the ad popup, recomputed by updatePopupPosition before each show.
	 */
	int popupX;
	int popupY;
	public int screenWidth;
	public int screenHeight;
	public PopupWindow popupWindow;
	
    AdListener adListener = new AdLoadListener(this);
	boolean initialized = true;
    public GameHandler gameHandler = new GameHandler(this);
    public RefreshHandler menuHandler = new RefreshHandler(this);
    
	/**
	 * Set to true only by AdLoadListener once an ad arrives. While it is false, showPopup does
	 * nothing.
	 */
	public boolean adLoaded = false;
    public AdView adView = null;

	/**
	 * These are first-run defaults; the constructor overwrites them from shared preferences.
	 */
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = true;
	public int timeLimit = 30;
	public int gridSize = 8;
	
	public int theme = THEME_DEFAULT;

	
    /**
     * Order matters here. The listeners must exist before buildViews hands them to buttons, or
     * those buttons would get null listeners. The controller must exist before buildViews and
     * relayoutBoard read its size and icons.
     */
    public GameBoardView(Context context) 
    {
	       super(context);
	       
	       // The array is allocated before buildViews, which fills every one of its 64 slots with
	       // a cell.
	       board = new Cell[8][8];
	       gameState = Constants.stateBusy;
	       
	       // establish button listeners
	       exitGameListener = new RestartListener(this);
	       showPanelBListener = new ShowPanelBListener(this);
	       hidePanelBListener = new HidePanelBListener(this);
	       showPanelCListener = new ShowPanelCListener(this);
	       hidePanelCListener = new HidePanelCListener(this);
	       hidePanelBRefreshListener = new HidePanelBRefreshListener(this);
	       computerFirstListener = new ToggleMusicListener(this); 
	       soundListener = new ToggleOptionListener(this);
	       vibrationListener = new SoundToggleListener(this);
	       timeLimit10Listener = new TimeLimit10Listener(this);
	       timeLimit20Listener = new TimeLimit20Listener(this);
	       timeLimit30Listener = new TimeLimit30Listener(this);
	       noOpClickListener = new NoOpClickListener(this);
	       gridSize6Listener = new GridSize6Listener(this);
	       gridSize8Listener = new ResetGameListener(this);
	       
	       this.setGravity(Gravity.CENTER);
	       
	       // create the board layout
	       boardLayout = new AbsoluteLayout(context);
	       // The root layout is sized by Constants.screenWidth and screenHeight.
	       // updatePopupPosition uses the same pair to center the ad popup on the real display.
	       AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0);
	       addView(boardLayout, params);
	       
	       // The cast requires the context to be a ZGameActivity; any other context throws
	       // ClassCastException here. theme is read before buildViews because the banner and label
	       // images depend on it.
	       activity = (ZGameActivity)context;
	       theme = activity.gameMode;
	       this.context = context;
	       
	       //get the display metrics
	       displayMetrics = this.getResources().getDisplayMetrics();
	       
			// SOUND, VIBRATION, TIME and GRID are read with the defaults true, true, 30 and 8. A
			// first run therefore starts with sound and vibration on, a time limit of 30 and the 8
			// grid.
			SharedPreferences userData = activity.getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);

			soundEnabled = userData.getBoolean("SOUND", true);
			vibrationEnabled = userData.getBoolean("VIBRATION", true);
			timeLimit = userData.getInt("TIME", 30);
			gridSize = userData.getInt("GRID", 8);

	       game = new GameController(this); // creates the game controller bound to this view
	       // buildViews reads theme, gridSize, timeLimit and the option flags, so it must run
	       // after the preference reads above.
	       buildViews(context); // lay out the GUI
	       // buildViews attaches all 64 cells. relayoutBoard then removes them and re-attaches
	       // only game.size squared of them, at the offsets for that size.
	       relayoutBoard();
	       
	       // attach a fresh game play, take over the stored time limit and start the game
	       game.board = new BoardState();
	       // The new board state gets its back link to the controller before startGame runs.
	       game.board.game = game;
	       // The start time is copied through the controller's activity reference before
	       // startGame, so the first countdown uses that limit.
	       game.startTime = game.activity.timeLimit;
	       game.startGame();
	       
			// popup holding the ad view
			popupContent = new LinearLayout(this.getContext());
			popupContent.setGravity(Gravity.CENTER);
			// The ad popup is 480 by 480 scaled units and non-focusable. It stays hidden until
			// showPopup succeeds.
			popupWindow = new PopupWindow(popupContent, (int)(density * 480), (int)(density * 480), false);
			popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
			

            adView = new AdView(activity);
            
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            adView.setAdListener(adListener);
            // The ad loads asynchronously; the popup is assembled now but is shown only after
            // AdLoadListener sets adLoaded.
            adView.loadAd(new AdRequest.Builder().build());

            
            popupContent.addView(adView, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
            
    }
    
    /**
     * Creates the views in a fixed stacking order: background, frame, displays, menu button, then
     * the cells. Each addView draws above the earlier ones. The two option panels are placed in
     * popups, not in boardLayout.
     */
    private void buildViews(final Context context) 
    {

 	       boardBackground = new ImageView(context);
 	       boardBackground.setBackgroundResource(DrawableIds.gameBackground);
 	       // Every AbsoluteLayout.LayoutParams here takes width, height, x and y in design units
 	       // times density, each cast truncated on its own. At density 1.5 this background becomes
 	       // 1200 by 720 pixels.
 	       boardLayout.addView(boardBackground, new AbsoluteLayout.LayoutParams((int)(800*density), (int)(480*density), 0, 0));
 	       
 	       // board frame
 	       backgroundImage = new ImageView(context);
 	       backgroundImage.setBackgroundResource(DrawableIds.boardFrameLarge);
 	       // The frame covers the left 480 units of the board. The 6 grid later swaps its image
 	       // for the small frame.
 	       boardLayout.addView(backgroundImage, new AbsoluteLayout.LayoutParams((int)(480*density), (int)(480*density), 0, 0));
 	       
 	       inAnimation = AnimationUtils.loadAnimation(context, Anims.boardAnimation);
 	       // Both animations come from the same resource but are separate instances, so each can
 	       // run on its own view.
 	       outAnimation = AnimationUtils.loadAnimation(context, Anims.boardAnimation);
 	       
 	       
 	       // lay out the global display
 	       topBannerImage = new ImageView(context);
 	       // The banner image follows the theme, with the same default-versus-other split used for
 	       // the labels later.
 	       if (theme == THEME_DEFAULT)
 	      	   topBannerImage.setBackgroundResource(DrawableIds.topBanner);
 	       else
 	      	   topBannerImage.setBackgroundResource(DrawableIds.topBannerAlt);
 	       boardLayout.addView(topBannerImage, new AbsoluteLayout.LayoutParams((int)(110*density), (int)(42*density), (int)(495*density), (int)(2*density)));
 	       
 	       leftLabelImage = new ImageView(context);
 	       leftLabelImage.setBackgroundResource(DrawableIds.leftLabel);
 	       boardLayout.addView(leftLabelImage, new AbsoluteLayout.LayoutParams((int)(128*density), (int)(36*density), (int)(493*density), (int)(65*density)));
 	       
 	       rightLabelImage = new ImageView(context);
 	       rightLabelImage.setBackgroundResource(DrawableIds.rightLabel);
 	       boardLayout.addView(rightLabelImage, new AbsoluteLayout.LayoutParams((int)(128*density), (int)(36*density), (int)(668*density), (int)(65*density)));
 	       
 	       leftDialImage = new ImageView(context);
 	       leftDialImage.setBackgroundResource(DrawableIds.leftDial);
 	       boardLayout.addView(leftDialImage, new AbsoluteLayout.LayoutParams((int)(120*density), (int)(120*density), (int)(496*density), (int)(105*density)));
 	       
 	       rightDialImage = new ImageView(context);
 	       rightDialImage.setBackgroundResource(DrawableIds.rightDial);
 	       boardLayout.addView(rightDialImage, new AbsoluteLayout.LayoutParams((int)(120*density), (int)(120*density), (int)(670*density), (int)(105*density)));
 	       
 	       overlayImageA = new ImageView(context);
 	       overlayImageA.setBackgroundResource(DrawableIds.overlayA);
 	       // Both overlays share one rectangle. B starts invisible, so at first A alone shows.
 	       boardLayout.addView(overlayImageA, new AbsoluteLayout.LayoutParams((int)(156*density), (int)(170*density), (int)(564*density), (int)(247*density)));
 	       
 	       overlayImageB = new ImageView(context);
 	       overlayImageB.setBackgroundResource(DrawableIds.overlayB);
 	       boardLayout.addView(overlayImageB, new AbsoluteLayout.LayoutParams((int)(156*density), (int)(170*density), (int)(564*density), (int)(247*density)));
 	       overlayImageB.setVisibility(View.INVISIBLE);

 	       
 	       leftCounterA = new ScoreDigitView(context);
 	       leftCounterA.digitCount = 1; 
 	       // The one-digit and two-digit counters overlap. The two-digit counter is twice as wide
 	       // and starts 20 units further left, which puts the centers at 540+17=557 and
 	       // 520+34=554.
 	       boardLayout.addView(leftCounterA, new AbsoluteLayout.LayoutParams((int)(34*density), (int)(49*density), (int)(540*density), (int)(217*density)));
 	       
 	       leftCounterB = new ScoreDigitView(context);
 	       leftCounterB.digitCount = 2; 
 	       boardLayout.addView(leftCounterB, new AbsoluteLayout.LayoutParams((int)(68*density), (int)(49*density), (int)(520*density), (int)(217*density)));
 	       
 	       rightCounterA = new TimerDigitView(context);
 	       rightCounterA.digitCount = 1; 
 	       // The timer pair follows the same pattern, with centers at 708+17=725 and 694+34=728.
 	       boardLayout.addView(rightCounterA, new AbsoluteLayout.LayoutParams((int)(34*density), (int)(49*density), (int)(708*density), (int)(217*density)));
 	       
 	       rightCounterB = new TimerDigitView(context);
 	       rightCounterB.digitCount = 2; 
 	       boardLayout.addView(rightCounterB, new AbsoluteLayout.LayoutParams((int)(68*density), (int)(49*density), (int)(694*density), (int)(217*density)));
 	       
 	       leftIndicatorA = new BigDigitView(context);
 	       leftIndicatorA.digitCount = 1; 
 	       boardLayout.addView(leftIndicatorA, new AbsoluteLayout.LayoutParams((int)(44*density), (int)(78*density), (int)(622*density), (int)(298*density)));

 	       leftIndicatorB = new BigDigitView(context);
 	       leftIndicatorB.digitCount = 2; 
 	       boardLayout.addView(leftIndicatorB, new AbsoluteLayout.LayoutParams((int)(88*density), (int)(78*density), (int)(598*density), (int)(298*density)));
 	       
 	       // lay out menu button
 	       ActionButton showPanelBButton = new ActionButton(context);
 	       showPanelBButton.setBackgrounds(DrawableIds.menuButton, DrawableIds.menuButtonPressed);
 	       showPanelBButton.setOnClickListener(showPanelBListener);
 	       // This is the only button placed on the board itself; it opens the panel held by
 	       // buttonPopup through showPanelBListener.
 	       boardLayout.addView(showPanelBButton, new AbsoluteLayout.LayoutParams((int)(90*density), (int)(90*density), (int)(700*density), (int)(380*density)));
 	       
 	       buttonPanel = new AbsoluteLayout(context);
 	       buttonPanel.setBackgroundResource(DrawableIds.panelBackground);
 	       
 	       ActionButton hidePanelBButton = new ActionButton(context);
 	       hidePanelBButton.setBackgrounds(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
 	       hidePanelBButton.setOnClickListener(hidePanelBListener);
 	       // The negative x places the close button 6 units past the panel's left edge.
 	       buttonPanel.addView(hidePanelBButton, new AbsoluteLayout.LayoutParams((int)(86*density), (int)(86*density), -(int)(6*density), (int)(195*density)));

 	       ActionButton hidePanelBRefreshButton = new ActionButton(context);
 	       hidePanelBRefreshButton.setBackgrounds(DrawableIds.refreshButton, DrawableIds.refreshButtonPressed);
 	       hidePanelBRefreshButton.setOnClickListener(hidePanelBRefreshListener);
 	       buttonPanel.addView(hidePanelBRefreshButton, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(80*density), (int)(35*density)));

 	       // This toggle is wired to computerFirstListener and drawn with the musicToggle images.
 	       // Its highlight comes from computerFirst.
 	       computerFirstButton = new ToggleButton(context);
 	       computerFirstButton.setBackgrounds(DrawableIds.musicToggle1, DrawableIds.musicToggle2, DrawableIds.musicToggle3);
 	       computerFirstButton.setOnClickListener(computerFirstListener);
 	       buttonPanel.addView(computerFirstButton, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(80*density), (int)(145*density)));
 	       
 	       // infoButton gets no images, listener or parent here; only its active flag is set
 	       // further down.
 	       infoButton = new ToggleButton(context);


 	       ActionButton showPanelCButton = new ActionButton(context);
 	       showPanelCButton.setBackgrounds(DrawableIds.optionsButton, DrawableIds.optionsButtonPressed);
 	       showPanelCButton.setOnClickListener(showPanelCListener);
 	       buttonPanel.addView(showPanelCButton, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(80*density), (int)(255*density)));

 	       ActionButton restartButton = new ActionButton(context);
 	       restartButton.setBackgrounds(DrawableIds.restartButton, DrawableIds.restartButtonPressed);
 	       restartButton.setOnClickListener(exitGameListener);
 	       buttonPanel.addView(restartButton, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(82*density), (int)(365*density)));
 	       
 	       // create the popup window
 	       buttonPopup = new PopupWindow(buttonPanel, (int)(367*density), (int)(480*density), false);
 	       // Both panels are 367 by 480 units and non-focusable. The listeners show and dismiss
 	       // them.
 	       buttonPopup.setAnimationStyle(android.R.style.Animation_Translucent);
 	       
 	       // create the grid popup menu
 	       AbsoluteLayout gridPanel = new AbsoluteLayout(context);
 	       gridPanel.setBackgroundResource(DrawableIds.panelBackground);
 	       
 	       // grid panel close button
 	       ActionButton hidePanelCButton = new ActionButton(context);
 	       hidePanelCButton.setBackgrounds(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
 	       hidePanelCButton.setOnClickListener(hidePanelCListener);
 	       gridPanel.addView(hidePanelCButton, new AbsoluteLayout.LayoutParams((int)(86*density), (int)(86*density), -(int)(6*density), (int)(195*density)));

 	       // grid panel header
 	       ImageView gridPanelImage = new ImageView(context);
 	       gridPanelImage.setBackgroundResource(DrawableIds.optionsHeader);
 	       gridPanel.addView(gridPanelImage, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(105*density), (int)(25*density)));

 	       // After buildViews and after any time listener runs, exactly one of the three time
 	       // toggles is active.
 	       time10Button = new ToggleButton(context);
 	       time10Button.setBackgrounds(DrawableIds.time10Toggle1, DrawableIds.time10Toggle2, DrawableIds.time10Toggle3);
 	       time10Button.setOnClickListener(timeLimit10Listener);
 	       gridPanel.addView(time10Button, new AbsoluteLayout.LayoutParams((int)(71*density), (int)(93*density), (int)(110*density), (int)(80*density)));
 	       
 	       time20Button = new ToggleButton(context);
 	       time20Button.setBackgrounds(DrawableIds.time20Toggle1, DrawableIds.time20Toggle2, DrawableIds.time20Toggle3);
 	       time20Button.setOnClickListener(timeLimit20Listener);
 	       gridPanel.addView(time20Button, new AbsoluteLayout.LayoutParams((int)(71*density), (int)(93*density), (int)(188*density), (int)(80*density)));
 	       
 	       time30Button = new ToggleButton(context);
 	       time30Button.setBackgrounds(DrawableIds.time30Toggle1, DrawableIds.time30Toggle2, DrawableIds.time30Toggle3);
 	       time30Button.setOnClickListener(timeLimit30Listener);
 	       gridPanel.addView(time30Button, new AbsoluteLayout.LayoutParams((int)(71*density), (int)(93*density), (int)(266*density), (int)(80*density)));
 	       
 	       
 	       soundButton = new ToggleButton(context);
 	       soundButton.setBackgrounds(DrawableIds.soundToggle1, DrawableIds.soundToggle2, DrawableIds.soundToggle3);
 	       soundButton.setOnClickListener(this.soundListener);
 	       gridPanel.addView(soundButton, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(70*density), (int)(190*density)));
 	       
 	       vibrationButton = new ToggleButton(context);
 	       vibrationButton.setBackgrounds(DrawableIds.vibrationToggle1, DrawableIds.vibrationToggle2, DrawableIds.vibrationToggle3);
 	       vibrationButton.setOnClickListener(this.vibrationListener);
 	       gridPanel.addView(vibrationButton, new AbsoluteLayout.LayoutParams((int)(276*density), (int)(82*density), (int)(70*density), (int)(275*density)));

 	       
 	       // The grid toggles are highlighted below from gridSize. GridSize6Listener switches
 	       // them, together with game.size.
 	       grid6Button = new ToggleButton(context);
 	       grid6Button.setBackgrounds(DrawableIds.grid6Toggle1, DrawableIds.grid6Toggle2, DrawableIds.grid6Toggle3);
 	       grid6Button.setOnClickListener(gridSize6Listener);
 	       gridPanel.addView(grid6Button, new AbsoluteLayout.LayoutParams((int)(100*density), (int)(80*density), (int)(115*density), (int)(378*density)));

 	       grid8Button = new ToggleButton(context);
 	       grid8Button.setBackgrounds(DrawableIds.grid8Toggle1, DrawableIds.grid8Toggle2, DrawableIds.grid8Toggle3);
 	       grid8Button.setOnClickListener(gridSize8Listener);
 	       gridPanel.addView(grid8Button, new AbsoluteLayout.LayoutParams((int)(100*density), (int)(80*density), (int)(232*density), (int)(378*density)));

 	       // created but never attached to the panel
 	       ActionButton twoPlayerButton = new ActionButton(context);
 	       twoPlayerButton.setBackgrounds(DrawableIds.twoPlayerButton, DrawableIds.twoPlayerButton);
  	       
 	       // create the popup window
 	       gridPopup = new PopupWindow(gridPanel, (int)(367*density), (int)(480*density), false);
 	       gridPopup.setAnimationStyle(android.R.style.Animation_Translucent);
 	       
		   //layout cells
		   int xOffset = (int)(22 * density);
		   // The grid starts 22 units right and 25 units down inside the frame. Eight 54-unit
		   // cells span 432 units.
		   int yOffset = (int)(25 * density);
		   
		   for (int x = 0; x < 8; x++) {
			   for (int y = 0; y < 8; y++) {
				   
				   board[x][y] = new Cell(context);
				   board[x][y].bindGame(this);
				   board[x][y].setPosition(x, y);
				   // The position is multiplied before the cast, so truncation does not build up.
				   // At density 1.33 column 7 starts at (int)502.74 = 502 plus the offset, whereas
				   // 7 times the truncated width 71 would give 497.
				   boardLayout.addView(board[x][y], new AbsoluteLayout.LayoutParams((int)(54 * density), (int)(54 * density), 
						   ((int)(x * 54 * density)) + xOffset, ((int)(y * 54 * density)) + yOffset));
			   }
		   }
		   
		   // hilight the active theme 
		   if (theme == THEME_DEFAULT) {
			   // The labels were already given the default images above; only the alternate branch
			   // changes them here.
			   leftLabelImage.setBackgroundResource(DrawableIds.leftLabel);
			   rightLabelImage.setBackgroundResource(DrawableIds.rightLabel);
		   } else {
			   leftLabelImage.setBackgroundResource(DrawableIds.leftLabelAlt);
			   rightLabelImage.setBackgroundResource(DrawableIds.rightLabelAlt);
		   }
		   
		   
		   // hilight the active options
 	       computerFirstButton.setActive(computerFirst);
 	       // Each toggle's highlight mirrors its flag as loaded from preferences or from its field
 	       // default.
 	       soundButton.setActive(soundEnabled);
 	       vibrationButton.setActive(vibrationEnabled);
 	       infoButton.setActive(infoEnabled);
 	       
 	       // hilight the active time limit
 	       if (timeLimit == 10) {
 	    	   time10Button.setActive(true);
 	    	   time20Button.setActive(false);
 	    	   time30Button.setActive(false);
 	       } else if (timeLimit == 20) {
 	    	   time10Button.setActive(false);
 	    	   time20Button.setActive(true);
 	    	   time30Button.setActive(false);
 	       }	else {
	    	   time10Button.setActive(false);
	    	   time20Button.setActive(false);
	    	   time30Button.setActive(true);
	       }
	       
  	       // hilight the active grid size
	       if (gridSize == 6) {
	    	   // Only a stored grid of 6 changes game.size here; in the other branch game.size is
	    	   // not touched.
	    	   game.size = 6;
	    	   backgroundImage.setBackgroundResource(DrawableIds.boardFrameSmall);
	    	   grid6Button.setActive(true);
	    	   grid8Button.setActive(false);
	    	   
	   	       // Both branches decode the same two icons and set the same dial images.
	   	       game.iconOne = BitmapUtils.decodeScaledDrawable(getResources(), DrawableIds.bacteriaOne);
		       game.iconTwo = BitmapUtils.decodeScaledDrawable(getResources(), DrawableIds.bacteriaTwo);

	   	       leftDialImage.setBackgroundResource(DrawableIds.leftDial);
		       rightDialImage.setBackgroundResource(DrawableIds.rightDial);
		       for (int x = 0; x < game.size; ++x) 
		       {
		    	   for (int y = 0; y < game.size; ++y) 
		    	   {
		    		   // Re-applies each cell's current state so the cell is set up again after
		    		   // the icon change. The loop covers only the first game.size columns and
		    		   // rows.
		    		   board[x][y].setState(board[x][y].state);
		    	   }
		       }
	       } else {
	    	   grid6Button.setActive(false);
	    	   grid8Button.setActive(true);
	    	   
	   	       game.iconOne = BitmapUtils.decodeScaledDrawable(getResources(), DrawableIds.bacteriaOne);
		       game.iconTwo = BitmapUtils.decodeScaledDrawable(getResources(), DrawableIds.bacteriaTwo);

	    	   leftDialImage.setBackgroundResource(DrawableIds.leftDial);
		       rightDialImage.setBackgroundResource(DrawableIds.rightDial);
		       for (int x = 0; x < game.size; ++x) 
		       {
		    	   for (int y = 0; y < game.size; ++y) 
		    	   {
		    		   board[x][y].setState(board[x][y].state);
		    		   
		    	   }
		       }
	       }
    }
    
	public final void showPopup()
	{
		// All three conditions must hold, so before the ad has loaded this call does nothing and
		// may be made at any time.
		if ((adLoaded) && (adView != null) && (popupWindow != null))
		{
			// The position is recomputed on every show, so a change in display size between shows
			// is picked up.
			updatePopupPosition();
			popupWindow.showAtLocation(boardLayout, Gravity.NO_GRAVITY, popupX, popupY);
			popupWindow.update();
		}
	}
	
	public final void hidePopup()
	{
		// Dismissing only when the popup is showing makes repeated calls harmless.
		if (popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Centers the design-size area on the physical display. If Constants.screenWidth and
	 * screenHeight were 800 and 480 on a 1280 by 800 display, popupX would be (1280-800)/2 = 240
	 * and popupY 160. A display smaller than the design area gives negative offsets.
	 */
	public final void updatePopupPosition() 
	{
		//getting the actual screen size of the device
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);		  
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		popupX = (screenWidth - Constants.screenWidth) / 2;
		popupY = (screenHeight - Constants.screenHeight) / 2;
	}   
    
    /**
     * Each listener field holds the instance created in the constructor. That wiring, not the
     * field name, decides which class handles which button.
     */
    public View.OnClickListener exitGameListener;
    
    public View.OnClickListener showPanelBListener;
    
    public View.OnClickListener showPanelCListener;
    
    public View.OnClickListener hidePanelBListener;
    
    public View.OnClickListener hidePanelBRefreshListener;
    
    public View.OnClickListener hidePanelCListener;



    /**
     * computerFirst is read in buildViews only to set the highlight of computerFirstButton.
     */
    public boolean computerFirst = false;
    ToggleButton computerFirstButton;
    ToggleButton infoButton;
    public View.OnClickListener computerFirstListener;
    
    ToggleButton soundButton;
    ToggleButton vibrationButton;
    
    public View.OnClickListener soundListener;
    
    public View.OnClickListener vibrationListener;
	
	ToggleButton time10Button;
	ToggleButton time20Button;
	ToggleButton time30Button;
    public View.OnClickListener timeLimit10Listener;
    public View.OnClickListener timeLimit20Listener;
    public View.OnClickListener timeLimit30Listener;
	
	ToggleButton grid6Button;
	ToggleButton grid8Button;
    public View.OnClickListener gridSize6Listener;
    /**
     * infoEnabled is read in buildViews only to set the active flag of infoButton.
     */
    public boolean infoEnabled = true;
    public View.OnClickListener gridSize8Listener;
    public View.OnClickListener noOpClickListener;

    
    /**
     * Detaches all 64 cells and calls reset on each, then re-attaches only the top-left game.size
     * by game.size block. It must therefore run after every size change.
     */
    public final void relayoutBoard() {
    	
        for (int x = 0; x < 8; x++) {
      	   for (int y = 0; y < 8; y++)	{
      		   boardLayout.removeView(board[x][y]);
      		   board[x][y].reset();
      	   }
         }

        int xOffset = (int)(22 * density);
        int yOffset = (int)(25 * density);
        
         // the smaller grid is shifted by one cell to stay centered
         if (game.size == 6) {
   		   // At density 1 the first small-grid cell sits at 54+22 = 76, and six cells end at
   		   // 76+324 = 400. That leaves one 54-unit cell of margin inside each side of the 8 grid,
   		   // which runs from 22 to 454.
   		   for (int x = 0; x < game.size; x++) {
   			   for (int y = 0; y < game.size; y++) {
   				   
   				   board[x][y].setPosition(x, y);
   				   boardLayout.addView(board[x][y], new AbsoluteLayout.LayoutParams((int)(54 * density), (int)(54 * density), 
   						   ((int)((54 + (x * 54)) * density)) + xOffset, ((int)((54 + (y * 54)) * density)) + yOffset));
   			   }
   		   }
         } else {
  		   for (int x = 0; x < game.size; x++) {
   			   for (int y = 0; y < game.size; y++) {
   				   
   				   board[x][y].setPosition(x, y);
   				   // The 8 grid uses the same positions as the initial layout in buildViews.
   				   boardLayout.addView(board[x][y], new AbsoluteLayout.LayoutParams((int)(54 * density), (int)(54 * density), 
   						       (((int)(x * 54 * density)) + xOffset), (((int)(y * 54 * density)) + yOffset)));
   			   }
   		   }
         }
    }
 
}
