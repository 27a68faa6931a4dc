/*
 * Builds and owns the game screen: a fixed-coordinate container holding the backdrop, board, side
 * panels, score and timer views, an 8x8 array of cells, and an options button. It also builds an
 * options popup, a level popup of time, sound, vibration and grid toggles, and a popup for an ad.
 * The constructor reads saved preferences and creates the GameController that cells and listeners
 * share through public fields. It then builds the views, lays out only the cells the board size
 * uses, starts the game and requests an ad. Listener objects held in fields receive this layout
 * and change its public state and popups directly; AdStateListener sets adLoaded, which showPopup
 * checks.
 */
package com.weltedor.bacteriabd;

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
import com.weltedor.board.BigScoreView;
import com.weltedor.board.BitmapLoader;
import com.weltedor.board.Board;
import com.weltedor.board.BoardCell;
import com.weltedor.board.Constants;
import com.weltedor.board.GameController;
import com.weltedor.board.ImageButton;
import com.weltedor.board.ScoreView;
import com.weltedor.board.TimerView;
import com.weltedor.board.ToggleButton;

public final class BacteriaBoardLayout extends LinearLayout {

	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;

	public static int STATE_ONE = 1;
	public static int STATE_TWO = 2;

	/**
	 * Multiplier for every coordinate and size below, which are written for an 800 by 480 layout;
	 * each product is truncated to int.
	 */
	double scale = Constants.scale;

	public int gameMode = BacteriaBoardLayout.MODE_ONE;

	/**
	 * Always allocated 8x8 and fully filled in buildViews, even for a 6x6 game, which uses only
	 * indices 0 to 5.
	 */
	public BoardCell[][] cells = new BoardCell[8][8];
	/**
	 * Same array object as cells, not a copy, so writes through either name are seen by both.
	 */
	public BoardCell[][] cellViews = cells;
	public int phase = Constants.stateOne;

	public ScoreView leftCounterUp;
	public ScoreView leftCounterDown;
	public TimerView rightCounterUp;
	public TimerView rightCounterDown;

	public BigScoreView leftGauge;
	public BigScoreView rightGauge;

	/*
	 * Base components
	 */
	AbsoluteLayout boardContainer;
	public AbsoluteLayout optionsLayer;
	public LinearLayout adContainer;
	public PopupWindow optionsPopup;
	public PopupWindow levelPopup;
	public PopupWindow adPopup;
	
	// background
	public ImageView backdropImage;
	public ImageView backgroundImage;
	public ImageView cellImage;
	public ImageView cellHighlightImage;
	public ImageView leftPanelImage;
	public ImageView rightPanelImage;

	// badges
	public ImageView modeImage;
	public ImageView leftBadge;
	public ImageView rightBadge;

	ToggleButton computerFirstToggle;
	ToggleButton soundToggle;
	ToggleButton vibrationToggle;
	ToggleButton hintsToggle;

	ToggleButton time10Toggle;
	ToggleButton time20Toggle;
	ToggleButton time30Toggle;
	ToggleButton grid6Toggle;
	ToggleButton grid8Toggle;

	public Animation pulseAnimation;
	public Animation blinkAnimation;

	public ZGameActivity activity;
	
	/**
	 * Top-left corner of the ad popup on screen, recomputed by updatePopupPosition each time
	 * showPopup runs.
	 */
	int popupX;
	int popupY;
	public int screenWidth;
	public int screenHeight;
	DisplayMetrics displayMetrics;

	public boolean soundOn = true;
	public boolean vibrationOn = true;
	/**
	 * Limit chosen by the 10, 20 and 30 toggles; buildViews checks the 30 toggle for any value
	 * other than 10 or 20.
	 */
	public int timeLimit = 30;
	/**
	 * Copied into gameState.boardSize, which relayoutCells uses as a loop bound over the 8x8 cells
	 * array, so it must not exceed 8; any value other than 6 gets the 8x8 layout.
	 */
	public int gridSize = 8;

	public GameController gameState;
	public Context context;

	/**
	 * Set true by AdStateListener.onAdLoaded; until then showPopup does nothing.
	 */
	public boolean adLoaded = false;
	AdListener adListener = new AdStateListener(this);
	boolean started;


	/*
	 * Constructor
	 */
	public BacteriaBoardLayout(final Context context) {
		// Once this call returns, every instance field initializer runs before the rest of the
		// body, so the listeners declared at the end of the class already exist when buildViews
		// attaches them.
		super(context);
		this.started = true;

		setGravity(Gravity.CENTER);

		boardContainer = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams boardContainerParams = new AbsoluteLayout.LayoutParams(
				Constants.width, Constants.height, 0, 0);
		addView(boardContainer, boardContainerParams);

		// Throws ClassCastException unless the context is a ZGameActivity; gameMode is copied here
		// because buildViews picks the title and badge images from it.
		activity = (ZGameActivity) context;
		this.gameMode = activity.gameMode;
		this.context = context;

		this.displayMetrics = this.getResources().getDisplayMetrics();

		// When nothing has been saved yet, sound and vibration are on, the limit is 30 and the
		// grid is 8.
		SharedPreferences preferences = activity.getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);
		this.soundOn = preferences.getBoolean("SOUND", true);
		this.vibrationOn = preferences.getBoolean("VIBRATION", true);
		this.timeLimit = preferences.getInt("TIME", 30);
		this.gridSize = preferences.getInt("GRID", 8);

		// Must exist before buildViews, which stores tile drawables on it, and before
		// relayoutCells, which reads boardSize.
		gameState = new GameController(this);
		gameState.boardSize = gridSize;

		// buildViews adds all 64 cells at 8x8 positions; relayoutCells then removes them all and
		// re-adds only those the board size uses, so this order matters.
		buildViews(context);

		relayoutCells();

		// The board is linked back to the controller before startGame runs, after the cells are
		// already in place.
		gameState.board = new Board();
		gameState.board.state = gameState;

		gameState.turnTime = gameState.activity.timeLimit;
		gameState.startGame();
		
		adContainer = new LinearLayout(getContext());
		adContainer.setGravity(Gravity.CENTER);
		// A non-focusable popup of 480 by 480 scaled pixels whose content is adContainer, which
		// centres its child.
		adPopup = new PopupWindow(this.adContainer, (int) (scale * 480), (int) (scale * 480), false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		
		adView = new AdView(activity);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdListener(adListener);
		// Loading runs asynchronously; adListener flips adLoaded when an ad arrives.
		adView.loadAd(new AdRequest.Builder().build());
		
		AbsoluteLayout.LayoutParams adviewLayoutParams = new AbsoluteLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
				0, 0);
		// The AdView is the only child of adContainer, which is the ad popup's content.
		adContainer.addView(adView, adviewLayoutParams);
	}

	/*
	 * Build main UI
	 */
	private void buildViews(Context context) {
		// Children draw in the order they are added, so the backdrop goes first and later views,
		// ending with the cells, paint over it.
		backdropImage = new ImageView(context);
		backdropImage.setBackgroundResource(DrawableRes.screenBackground);
		AbsoluteLayout.LayoutParams backdropImageParams = new AbsoluteLayout.LayoutParams(
				((int) (800 * scale)),
				((int) (480 * scale)), 0, 0);
		boardContainer.addView(backdropImage, backdropImageParams);

		// The 480 by 480 board area fills the left part of the 800-wide backdrop; the panels,
		// counters and buttons sit to its right.
		backgroundImage = new ImageView(context);
		backgroundImage.setBackgroundResource(DrawableRes.boardBackground);
		AbsoluteLayout.LayoutParams backgroundImageParams = new AbsoluteLayout.LayoutParams(
				((int) (480 * scale)),
				((int) (480 * scale)), 0, 0);
		boardContainer.addView(backgroundImage, backgroundImageParams);

		blinkAnimation = AnimationUtils.loadAnimation(context, AnimRes.blink);
		pulseAnimation = AnimationUtils.loadAnimation(context, AnimRes.blink);

		modeImage = new ImageView(context);
		if (gameMode == MODE_ONE)
			modeImage.setBackgroundResource(DrawableRes.modeOneTitle);
		else
			modeImage.setBackgroundResource(DrawableRes.modeTwoTitle);
		
		AbsoluteLayout.LayoutParams modeImageParams = new AbsoluteLayout.LayoutParams(
				((int) (110 * scale)),
				((int) (42 * scale)),
				((int) (495 * scale)),
				((int) (2 * scale)));
		boardContainer.addView(modeImage, modeImageParams);

		// Both badges start with mode-one images and are set again for the actual mode after the
		// cells are built.
		leftBadge = new ImageView(context);
		leftBadge.setBackgroundResource(DrawableRes.modeOneLeftBadge);
		AbsoluteLayout.LayoutParams leftBadgeParams = new AbsoluteLayout.LayoutParams(
				((int) (128 * scale)),
				((int) (36 * scale)), 
				((int) (493 * scale)),
				((int) (65 * scale)));
		boardContainer.addView(leftBadge, leftBadgeParams);

		rightBadge = new ImageView(context);
		rightBadge.setBackgroundResource(DrawableRes.modeOneRightBadge);
		AbsoluteLayout.LayoutParams rightBadgeParams = new AbsoluteLayout.LayoutParams(
				((int) (128 * scale)),
				((int) (36 * scale)), 
				((int) (668 * scale)),
				((int) (65 * scale)));
		boardContainer.addView(rightBadge, rightBadgeParams);

		leftPanelImage = new ImageView(context);
		leftPanelImage.setBackgroundResource(DrawableRes.leftPanel);
		AbsoluteLayout.LayoutParams panelLeftParams = new AbsoluteLayout.LayoutParams(
				((int) (120 * scale)),
				((int) (120 * scale)), 
				((int) (496 * scale)),
				((int) (105 * scale)));
		boardContainer.addView(leftPanelImage, panelLeftParams);

		rightPanelImage = new ImageView(context);
		rightPanelImage.setBackgroundResource(DrawableRes.rightPanel);
		AbsoluteLayout.LayoutParams panelRightParams = new AbsoluteLayout.LayoutParams(
				((int) (120 * scale)),
				((int) (120 * scale)), 
				((int) (670 * scale)),
				((int) (105 * scale)));
		boardContainer.addView(rightPanelImage, panelRightParams);

		cellImage = new ImageView(context);
		cellImage.setBackgroundResource(DrawableRes.centerPanel);
		AbsoluteLayout.LayoutParams cellContainerParams = new AbsoluteLayout.LayoutParams(
				((int) (156 * scale)),
				((int) (170 * scale)), 
				((int) (564 * scale)),
				((int) (247 * scale)));
		boardContainer.addView(cellImage, cellContainerParams);

		cellHighlightImage = new ImageView(context);
		cellHighlightImage.setBackgroundResource(DrawableRes.centerPanelHighlight);
		AbsoluteLayout.LayoutParams cellHighlightParams = new AbsoluteLayout.LayoutParams(
				((int) (156 * scale)),
				((int) (170 * scale)), 
				((int) (564 * scale)),
				((int) (247 * scale)));
		boardContainer.addView(cellHighlightImage, cellHighlightParams);

		// The highlight overlay sits exactly over the centre panel, with the same size and
		// position, and starts hidden.
		cellHighlightImage.setVisibility(INVISIBLE);
		
		// Counters are 34 scaled pixels wide per digit, so one digit gets 34 and two digits 68.
		leftCounterUp = new ScoreView(context);
		leftCounterUp.digitCount = 1;
		AbsoluteLayout.LayoutParams counter1Params = new AbsoluteLayout.LayoutParams(
				((int) (34 * scale)),
				((int) (49 * scale)), 
				((int) (540 * scale)),
				((int) (217 * scale)));
		boardContainer.addView(leftCounterUp, counter1Params);

		leftCounterDown = new ScoreView(context);
		leftCounterDown.digitCount = 2;
		AbsoluteLayout.LayoutParams counter2Params = new AbsoluteLayout.LayoutParams(
				((int) (68 * scale)),
				((int) (49 * scale)), 
				((int) (520 * scale)),
				((int) (217 * scale)));
		boardContainer.addView(leftCounterDown, counter2Params);

		rightCounterUp = new TimerView(context);
		rightCounterUp.digitCount = 1;
		AbsoluteLayout.LayoutParams counter3Params = new AbsoluteLayout.LayoutParams(
				((int) (34 * scale)),
				((int) (49 * scale)), 
				((int) (708 * scale)),
				((int) (217 * scale)));
		boardContainer.addView(rightCounterUp, counter3Params);

		rightCounterDown = new TimerView(context);
		rightCounterDown.digitCount = 2;
		AbsoluteLayout.LayoutParams counter4Params = new AbsoluteLayout.LayoutParams(
				((int) (68 * scale)),
				((int) (49 * scale)), 
				((int) (694 * scale)),
				((int) (217 * scale)));
		boardContainer.addView(rightCounterDown, counter4Params);

		// Gauges are 44 scaled pixels wide per digit: 44 for leftGauge, 88 for rightGauge, both
		// starting at y 298.
		leftGauge = new BigScoreView(context);
		leftGauge.digitCount = 1;
		AbsoluteLayout.LayoutParams gauge1Params = new AbsoluteLayout.LayoutParams(
				((int) (44 * scale)),
				((int) (78 * scale)), 
				((int) (622 * scale)),
				((int) (298 * scale)));
		boardContainer.addView(leftGauge, gauge1Params);

		rightGauge = new BigScoreView(context);
		rightGauge.digitCount = 2;
		AbsoluteLayout.LayoutParams gauge2Params = new AbsoluteLayout.LayoutParams(
				((int) (88 * scale)),
				((int) (78 * scale)), 
				((int) (598 * scale)),
				((int) (298 * scale)));
		boardContainer.addView(rightGauge, gauge2Params);

		/*
		 * Setup options button
		 */
		ImageButton optionsButton = new ImageButton(context);
		optionsButton.setBackgrounds(DrawableRes.optionsButton, DrawableRes.optionsButtonPressed);
		optionsButton.setOnClickListener(optionsButtonListener);

		// At scale 1 the 90-pixel button spans 700 to 790 and 380 to 470, inside the 800 by 480
		// layout.
		AbsoluteLayout.LayoutParams optionsButtonParams = new AbsoluteLayout.LayoutParams(
				((int) (90 * scale)),
				((int) (90 * scale)),
				((int) (700 * scale)),
				((int) (380 * scale)));

		boardContainer.addView(optionsButton, optionsButtonParams);

		// Content of optionsPopup; positions of its buttons are relative to this layer, not to the
		// screen.
		optionsLayer = new AbsoluteLayout(context);
		optionsLayer.setBackgroundResource(DrawableRes.popupBackground);

		ImageButton closeOptionsButton = new ImageButton(context);
		closeOptionsButton.setBackgrounds(DrawableRes.sideButton, DrawableRes.sideButtonPressed);
		closeOptionsButton.setOnClickListener(closeOptionsListener);

		// The negative x places the close button 6 scaled pixels past the layer's left edge.
		AbsoluteLayout.LayoutParams button1Params = new AbsoluteLayout.LayoutParams(
				((int) (86 * scale)),
				((int) (86 * scale)),
				-((int) (6 * scale)),
				((int) (195 * scale)));

		optionsLayer.addView(closeOptionsButton, button1Params);
		
		ImageButton newGameButton = new ImageButton(context);
		newGameButton.setBackgrounds(DrawableRes.newGameButton, DrawableRes.newGameButtonPressed);
		newGameButton.setOnClickListener(newGameListener);

		AbsoluteLayout.LayoutParams button3Params = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (80 * scale)),
				((int) (35 * scale)));

		optionsLayer.addView(newGameButton, button3Params);

		computerFirstToggle = new ToggleButton(context);
		computerFirstToggle.setBackgrounds(DrawableRes.fastToggle, DrawableRes.fastTogglePressed, DrawableRes.fastToggleChecked);
		computerFirstToggle.setOnClickListener(computerFirstListener);

		AbsoluteLayout.LayoutParams button4Params = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (80 * scale)),
				((int) (145 * scale)));

		optionsLayer.addView(computerFirstToggle, button4Params);
		
		hintsToggle = new ToggleButton(context);

		ImageButton settingsButton = new ImageButton(context);
		settingsButton.setBackgrounds(DrawableRes.vibrationButton, DrawableRes.vibrationButtonPressed);
		settingsButton.setOnClickListener(showSettingsListener);

		AbsoluteLayout.LayoutParams button6Params = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (80 * scale)),
				((int) (255 * scale)));

		optionsLayer.addView(settingsButton, button6Params);


		/*
		 * Close button
		 */
		ImageButton cancelButton = new ImageButton(context);
		cancelButton.setBackgrounds(DrawableRes.cancelButton, DrawableRes.cancelButtonPressed);
		cancelButton.setOnClickListener(cancelButtonListener);

		AbsoluteLayout.LayoutParams cancelParams = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (82 * scale)),
				((int) (365 * scale)));

		optionsLayer.addView(cancelButton, cancelParams);

		/*
		 * Create popup
		 */
		optionsPopup = new PopupWindow(optionsLayer,
				(int) (367 * scale), (int) (480 * scale), false);
		// Both popups are 367 by 480 scaled pixels, the full layout height, and not focusable.
		optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		/*
		 * Create Level popup
		 */

		AbsoluteLayout levelLayer = new AbsoluteLayout(context);
		// Content of levelPopup, with a close button at the same place as the options layer's one.
		levelLayer.setBackgroundResource(DrawableRes.popupBackground);

		ImageButton closeSettingsButton = new ImageButton(context);
		closeSettingsButton.setBackgrounds(DrawableRes.sideButton, DrawableRes.sideButtonPressed);
		closeSettingsButton.setOnClickListener(closeSettingsListener);

		AbsoluteLayout.LayoutParams button1ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (86 * scale)),
				((int) (86 * scale)),
				-((int) (6 * scale)),
				((int) (195 * scale)));

		levelLayer.addView(closeSettingsButton, button1ParamsLevel);

		ImageView timeTitleImage = new ImageView(context);
		timeTitleImage.setBackgroundResource(DrawableRes.timeTitle);

		AbsoluteLayout.LayoutParams button2ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (105 * scale)),
				((int) (25 * scale)));

		levelLayer.addView(timeTitleImage, button2ParamsLevel);

		time10Toggle = new ToggleButton(context);
		time10Toggle.setBackgrounds(DrawableRes.time10, DrawableRes.time10Pressed, DrawableRes.time10Checked);
		time10Toggle.setOnClickListener(time10ClickListener);

		// The three time toggles are 71 wide and spaced 78 apart, at x 110, 188 and 266.
		AbsoluteLayout.LayoutParams button3ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (71 * scale)),
				((int) (93 * scale)), 
				((int) (110 * scale)),
				((int) (80 * scale)));

		levelLayer.addView(time10Toggle, button3ParamsLevel);

		time20Toggle = new ToggleButton(context);
		time20Toggle.setBackgrounds(DrawableRes.time20, DrawableRes.time20Pressed, DrawableRes.time20Checked);
		time20Toggle.setOnClickListener(time20ClickListener);

		AbsoluteLayout.LayoutParams button4ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (71 * scale)),
				((int) (93 * scale)),
				((int) (188 * scale)),
				((int) (80 * scale)));

		levelLayer.addView(time20Toggle, button4ParamsLevel);

		time30Toggle = new ToggleButton(context);
		time30Toggle.setBackgrounds(DrawableRes.time30, DrawableRes.time30Pressed, DrawableRes.time30Checked);
		time30Toggle.setOnClickListener(time30ClickListener);

		AbsoluteLayout.LayoutParams button5ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (71 * scale)),
				((int) (93 * scale)),
				((int) (266 * scale)),
				((int) (80 * scale)));

		levelLayer.addView(time30Toggle, button5ParamsLevel);

		soundToggle = new ToggleButton(context);
		soundToggle.setBackgrounds(DrawableRes.soundToggle, DrawableRes.soundTogglePressed, DrawableRes.soundToggleChecked);
		soundToggle.setOnClickListener(soundToggleListener);

		AbsoluteLayout.LayoutParams button6ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (70 * scale)),
				((int) (190 * scale)));

		levelLayer.addView(soundToggle, button6ParamsLevel);

		vibrationToggle = new ToggleButton(context);
		vibrationToggle.setBackgrounds(DrawableRes.vibrationToggle, DrawableRes.vibrationTogglePressed, DrawableRes.vibrationToggleChecked);
		vibrationToggle.setOnClickListener(vibrationToggleListener);

		AbsoluteLayout.LayoutParams button7ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (276 * scale)),
				((int) (82 * scale)),
				((int) (70 * scale)),
				((int) (275 * scale)));

		levelLayer.addView(vibrationToggle, button7ParamsLevel);

		grid6Toggle = new ToggleButton(context);
		grid6Toggle.setBackgrounds(DrawableRes.grid6, DrawableRes.grid6Pressed, DrawableRes.grid6Checked);
		grid6Toggle.setOnClickListener(grid6Listener);

		// The grid toggles share y 378 and are 100 wide, at x 115 and 232.
		AbsoluteLayout.LayoutParams button8ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (100 * scale)),
				((int) (80 * scale)),
				((int) (115 * scale)),
				((int) (378 * scale)));

		levelLayer.addView(grid6Toggle, button8ParamsLevel);

		grid8Toggle = new ToggleButton(context);
		grid8Toggle.setBackgrounds(DrawableRes.grid8, DrawableRes.grid8Pressed, DrawableRes.grid8Checked);
		grid8Toggle.setOnClickListener(grid8Listener);

		AbsoluteLayout.LayoutParams button9ParamsLevel = new AbsoluteLayout.LayoutParams(
				((int) (100 * scale)),
				((int) (80 * scale)),
				((int) (232 * scale)),
				((int) (378 * scale)));

		levelLayer.addView(grid8Toggle, button9ParamsLevel);
		
		ImageButton empty = new ImageButton(context);
		empty.setBackgrounds(DrawableRes.emptyButton, DrawableRes.emptyButton);
		
		levelPopup = new PopupWindow(levelLayer,
				(int) (367 * scale), (int) (480 * scale), false);
		levelPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Inset of the cell grid inside the board background; at scale 1 cell (7,7) starts at
		// 22+378=400, 25+378=403 and ends at 454, 457, inside the 480 square.
		int offsetX = ((int) (22 * scale));
		int offsetY = ((int) (25 * scale));

		// All 64 cells are created once and reused for both board sizes; i is the horizontal index
		// and j the vertical one, and setBoard links each cell to this layout.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				cells[i][j] = new BoardCell(context);
				cells[i][j].setBoard(this);
				cells[i][j].setPosition(i, j);

				boardContainer.addView(
						cells[i][j],
						new AbsoluteLayout.LayoutParams(
								((int) (54 * scale)),
								((int) (54 * scale)),
								(int) (i * 54 * scale) + offsetX,
								(int) (j * 54 * scale) + offsetY));
			}
		}
		
		if (gameMode == MODE_ONE) {
			leftBadge.setBackgroundResource(DrawableRes.modeOneLeftBadge);
			rightBadge.setBackgroundResource(DrawableRes.modeOneRightBadge);
		} else {
			leftBadge.setBackgroundResource(DrawableRes.modeTwoLeftBadge);
			rightBadge.setBackgroundResource(DrawableRes.modeTwoRightBadge);
		} 
		

		// computerFirst and hintsEnabled still hold their field initializer values, false and
		// true, which were set before the constructor body.
		computerFirstToggle.setChecked(computerFirst);
		soundToggle.setChecked(soundOn);
		vibrationToggle.setChecked(vibrationOn);
		hintsToggle.setChecked(hintsEnabled);

		// Any saved limit other than 10 or 20, including 30, checks the 30 toggle, so exactly one
		// time toggle ends up checked.
		if (this.timeLimit == 10) {
			time10Toggle.setChecked(true);
			time20Toggle.setChecked(false);
			time30Toggle.setChecked(false);
		} else if (this.timeLimit == 20) {
			time10Toggle.setChecked(false);
			time20Toggle.setChecked(true);
			time30Toggle.setChecked(false);
		} else {
			time10Toggle.setChecked(false);
			time20Toggle.setChecked(false);
			time30Toggle.setChecked(true);
		}

		// Only a size of 6 selects the small board background; both branches load the red and blue
		// tiles onto gameState before reapplying each used cell's own state.
		if (this.gridSize == 6) {
			grid6Toggle.setChecked(true);
			grid8Toggle.setChecked(false);
			backgroundImage.setBackgroundResource(DrawableRes.boardBackgroundSmall);
			
			gameState.redTile = BitmapLoader.loadBitmapDrawable(getResources(),
					DrawableRes.redTile);
			
			gameState.blueTile = BitmapLoader.loadBitmapDrawable(getResources(),
					DrawableRes.blueTile);
	
			leftPanelImage.setBackgroundResource(DrawableRes.leftPanel);
			rightPanelImage.setBackgroundResource(DrawableRes.rightPanel);
			
			// The bound is gameState.boardSize, set from gridSize before buildViews was called.
			for (int i = 0; i < gameState.boardSize; i++) {
				for (int j = 0; j < gameState.boardSize; j++) {
					cells[i][j].setState(cells[i][j].state);
				}
			}
		} else {
			grid6Toggle.setChecked(false);
			grid8Toggle.setChecked(true);
			
			gameState.redTile = BitmapLoader.loadBitmapDrawable(getResources(),
					DrawableRes.redTile);
			
			gameState.blueTile = BitmapLoader.loadBitmapDrawable(getResources(),
					DrawableRes.blueTile);
			
			leftPanelImage.setBackgroundResource(DrawableRes.leftPanel);
			rightPanelImage.setBackgroundResource(DrawableRes.rightPanel);
			
			for (int i = 0; i < gameState.boardSize; i++) {
				for (int j = 0; j < gameState.boardSize; j++) {
					cells[i][j].setState(cells[i][j].state);
				}
			}
		}
	}



	/*
	 * Show the ad popup once an ad has been loaded
	 */
	public final void showPopup() {
		// If any of the three checks fails the call returns silently, so it can be invoked before
		// an ad has arrived.
		if (adLoaded) {
			if (adView != null) {
				if (adPopup != null) {
					// The position is recomputed on every show so it matches the current display
					// size.
					updatePopupPosition();
					// NO_GRAVITY places the popup at popupX and popupY, measured from the top-left
					// corner.
					adPopup.showAtLocation(boardContainer, Gravity.NO_GRAVITY, popupX, popupY);
					adPopup.update();
				}
			}
		}
	}

	/*
	 * Hide popup
	 */
	public final void hidePopup() {
		// Depends on adPopup, which the constructor always creates; checking isShowing makes a
		// call with nothing shown do nothing.
		if (adPopup.isShowing())
			adPopup.dismiss();
	}

	/*
	 * Compute the offset of the board area when centred on the screen
	 */
	public final void updatePopupPosition() {
		// Reads the default display size on every call rather than caching it.
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Integer halves of the spare space centre the layout; for example, a 1280 by 800 screen
		// and a 1200 by 720 layout give 40 and 40. A screen smaller than the layout gives a
		// negative offset.
		popupX = (screenWidth - Constants.width) / 2;
		popupY = (screenHeight - Constants.height) / 2;
	}

	/*
	 * Remove all cells and add back the ones used by the current board size.
	 * A 6x6 board is shifted by one cell so that it stays centred.
	 */
	public final void relayoutCells() {
		// Each of the 64 cells is detached and has reset called, whatever the new size, so cells
		// outside a 6x6 board leave the container.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				boardContainer.removeView(cells[i][j]);
				cells[i][j].reset();
			}
		}

		int offsetX = ((int) (22 * scale));
		int offsetY = ((int) (25 * scale));

		// At scale 1 the 6x6 cell (0,0) goes to 54+22=76, 54+25=79 and cell (5,5) ends at 400,
		// 403; the 8x8 grid spans 22 to 454 and 25 to 457, so both grids share the same centre.
		if (gameState.boardSize == 6) {

			for (int i = 0; i < gameState.boardSize; i++) {
				for (int j = 0; j < gameState.boardSize; j++) {
					cells[i][j].setPosition(i, j);

					boardContainer.addView(
							cells[i][j],
							new AbsoluteLayout.LayoutParams(
									((int) (54 * scale)),
									((int) (54 * scale)),
									(int) ((i * 54 + 54) * scale) + offsetX,
									(int) ((j * 54 + 54) * scale) + offsetY));
				}
			}
		} else {
			// Any size other than 6 uses the unshifted grid, at the same places buildViews used.
			for (int i = 0; i < gameState.boardSize; i++) {
				for (int j = 0; j < gameState.boardSize; j++) {
					cells[i][j].setPosition(i, j);

					boardContainer.addView(
							cells[i][j],
							new AbsoluteLayout.LayoutParams(
									((int) (54 * scale)),
									((int) (54 * scale)),
									(int) (i * 54 * scale) + offsetX,
									(int) (j * 54 * scale) + offsetY));
				}
			}
		}
	}

	/**
	 * These initializers run before the constructor body, so every listener and handler below
	 * exists when buildViews attaches them.
	 */
	public PopupHandler showPopupHandler = new PopupHandler(this);

	/*
	 * Options button listener
	 */
	public View.OnClickListener optionsButtonListener = new ShowMenuClickListener(this);

	/*
	 * Cancel button listener
	 */
	public View.OnClickListener cancelButtonListener = new HelpClickListener(this);

	public View.OnClickListener closeOptionsListener = new HideMenuClickListener(this);

	public View.OnClickListener showSettingsListener = new ShowSettingsClickListener(this);

	public View.OnClickListener closeSettingsListener = new HideSettingsClickListener(this);

	public View.OnClickListener newGameListener = new DismissRefreshClickListener(this);

	/*
	 * Computer-first toggle state
	 */
	public boolean computerFirst = false;

	/*
	 * Computer-first toggle listener
	 */
	public View.OnClickListener computerFirstListener = new ToggleSoundClickListener(this);

	/**
	 * Each time listener sets gameState.turnTime, checks only its own time toggle, dismisses both
	 * popups and saves the value through the activity.
	 */
	public View.OnClickListener time20ClickListener = new Time20Listener(this);

	public View.OnClickListener time30ClickListener = new Time30Listener(this);

	public View.OnClickListener time10ClickListener = new Time10Listener(this);

	public View.OnClickListener soundToggleListener = new ToggleModeClickListener(this);

	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);

	/*
	 * First-move hints toggle state
	 */
	public boolean hintsEnabled = true;

	public View.OnClickListener noOpListener = new NoOpClickListener(this);

	/**
	 * Switches to 6x6 and restarts only when the size actually changes.
	 */
	public View.OnClickListener grid6Listener = new Grid6Listener(this);

	public View.OnClickListener grid8Listener = new ResetClickListener(this);

	public RefreshHandler hidePopupHandler = new RefreshHandler(this);
	
	/**
	 * This null is written before the constructor body, which then assigns the real AdView, so the
	 * ad view is not lost.
	 */
	public AdView adView = null;
}
