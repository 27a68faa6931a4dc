/*
 * Builds and runs the game's single screen: a fixed 800 by 480 design, scaled by Config.scale,
 * holding the 8x8 cell grid, side counters, a menu popup, a settings popup and an ad popup. The
 * constructor reads saved options, creates the GameController, lays out every view, and then
 * relayoutGrid keeps only the active board size before the controller's game starts. The click
 * listeners in the fields share this object's popups, toggles and option fields and change them in
 * place. The ad is requested once at construction; AdLoadListener sets adLoaded, and showAd and
 * hideAd place or dismiss the ad popup on request.
 */
package com.weltedor.bacteriahd;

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
import com.weltedor.game2.BitmapLoader;
import com.weltedor.game2.Board;
import com.weltedor.game2.Cell;
import com.weltedor.game2.Config;
import com.weltedor.game2.GameController;
import com.weltedor.game2.LargeNumberView;
import com.weltedor.game2.MediumNumberView;
import com.weltedor.game2.SelectableButton;
import com.weltedor.game2.SmallNumberView;
import com.weltedor.game2.ToggleButtonView;

public final class GameScreen extends LinearLayout
{
  public ImageView backgroundView;
  public Animation fadeInAnim;
  public Animation fadeOutAnim;
  public ImageView topImage;
  public ImageView bottomImage;
  public ImageView highlightImage;
  public ImageView leftTileImage;
  public ImageView rightTileImage;
  public ImageView leftButtonImage;
  public ImageView rightButtonImage;
  public ImageView titleImage;
  public SmallNumberView leftCounter;
  public SmallNumberView leftCounterTwo;
  public MediumNumberView rightCounter;
  public MediumNumberView rightCounterTwo;
  public LargeNumberView rightSlider;
  public LargeNumberView rightSliderTwo;
  public static int MODE_A = 1;
  public static int MODE_B = 2;
  public static int SOUND_MODE_A = 1;
  public static int SOUND_MODE_B = 2;
  /**
   * Multiplier from design units to pixels; every size and position below is a design value times
   * this, cast to int, so 54 units at 1.5 become 81 pixels.
   */
  double density = Config.scale;
  ToggleButtonView modeToggle, targetsToggle;
  ToggleButtonView easyToggle, mediumToggle, hardToggle;
  ToggleButtonView soundButton, vibrationButton;
  ToggleButtonView gridSixButton, gridEightButton;
  /**
   * Top-left offset of the ad popup, recomputed by updateAdPosition before each show.
   */
  int popupX;
  int popupY;
  public PopupWindow modePopup, settingsPopup;
  public LinearLayout adContainer = null;
  public PopupWindow adPopup = null;
  public int screenWidth = 0;
  public int screenHeight = 0;
  AdListener adListener = new AdLoadListener(this);
  boolean firstRun = true;
  public AbsoluteLayout layoutRoot;
  public RefreshHandler hideAdTask = new RefreshHandler(this);
  public UpdateHandler showAdTask = new UpdateHandler(this);
  /**
   * Set only by AdLoadListener.onAdLoaded; showAd does nothing while it is false.
   */
  public boolean adLoaded = false;
  public AdView adView = null;
  /**
   * Always 8x8 whatever size is chosen; a 6x6 board uses only indices 0 to 5 in each dimension.
   */
  public Cell[][] gridCells = new Cell[8][8];
  public int gameState = Config.STATE_RUNNING;

  /**
   * Created in the constructor before buildLayout, which stores its icons and reads its boardSize.
   */
  public GameController gameModel;

  public ZGameActivity activity;

  AbsoluteLayout gridLayout;
  public Context context;

  public GameScreen(Context context)
  {
    super(context);

    setGravity(Gravity.CENTER);
    this.gridLayout = new AbsoluteLayout(context);
    // The grid layout takes the game area's fixed size from Config rather than the screen size;
    // the centre gravity set above centres it in this layout.
    addView(this.gridLayout, new AbsoluteLayout.LayoutParams(Config.width, Config.height, 0, 0));

    this.activity = ((ZGameActivity)context);
    this.currentMode = this.activity.gameMode;
    this.context = context;
    this.displayMetrics = getResources().getDisplayMetrics();

    // Saved options override the field defaults; with nothing saved the same defaults apply: sound
    // and vibration on, 30 seconds, 8x8 grid.
    SharedPreferences prefs = this.activity.getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
    this.soundEnabled = prefs.getBoolean("SOUND", true);
    this.vibrationEnabled = prefs.getBoolean("VIBRATION", true);
    this.timeLimit = prefs.getInt("TIME", 30);
    this.gridSize = prefs.getInt("GRID", 8);

    // Order matters: the controller must exist before buildLayout sets its icons, and boardSize
    // must be set before relayoutGrid reads it.
    this.gameModel = new GameController(this);
    this.gameModel.boardSize = this.gridSize;
    // buildLayout adds all 64 cells; relayoutGrid then removes them and re-adds only boardSize by
    // boardSize of them.
    buildLayout(context);
    relayoutGrid();

    // Attach a fresh board to the controller and start with the saved time limit
    GameController controller = this.gameModel;
    controller.board = new Board();
    controller.board.game = controller;
    // The limit comes from the controller's activity (this screen), which read the preference
    // above.
    controller.timeLimit = controller.activity.timeLimit;
    // startGame runs only after the cells are placed, the board is attached and the limit is set.
    controller.startGame();

    this.adContainer = new LinearLayout(getContext());
    this.adContainer.setGravity(Gravity.CENTER);
    // The ad popup is 480 design units square; it is only built here, and showAd shows it once the
    // ad has loaded.
    this.adPopup = new PopupWindow(this.adContainer, (int)(this.density * 480.0D), (int)(this.density * 480.0D), false);
    this.adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
    this.adView = new AdView(this.activity);
    this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    this.adView.setAdListener(this.adListener);
    // This request is what can trigger adListener and so set adLoaded.
    this.adView.loadAd(new AdRequest.Builder().build());
    // -2 is WRAP_CONTENT for both width and height.
    this.adContainer.addView(this.adView, new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
  }

  /**
   * Creates every view once, in scaled design units: the board area on the left 480 units, a side
   * panel from about x 493 to 796, the contents of both popups, and all 64 cells. It then sets
   * each toggle and image from the option fields read in the constructor. It relies on
   * currentMode, the option fields and gameModel being set already, and on the listener fields,
   * whose initializers run before any constructor body.
   */
  private void buildLayout(Context context)
  {
    this.backgroundView = new ImageView(context);
    this.backgroundView.setBackgroundResource(DrawableRes.background);
    // The background covers the full 800 by 480 design area; the board frame added next covers its
    // left 480 by 480.
    this.gridLayout.addView(this.backgroundView, new AbsoluteLayout.LayoutParams((int)(800.0D * this.density), (int)(480.0D * this.density), 0, 0));
    this.topImage = new ImageView(context);
    this.topImage.setBackgroundResource(DrawableRes.boardFrame);

    this.gridLayout.addView(this.topImage, new AbsoluteLayout.LayoutParams((int)(480.0D * this.density), (int)(480.0D * this.density), 0, 0));
    // Both animations come from the same resource but are separate objects, so each can run on its
    // own.
    this.fadeInAnim = AnimationUtils.loadAnimation(context, AnimRes.fade);
    this.fadeOutAnim = AnimationUtils.loadAnimation(context, AnimRes.fade);

    this.titleImage = new ImageView(context);
    // Any mode other than MODE_A gets the mode-B title.
    if (this.currentMode == MODE_A) {
      this.titleImage.setBackgroundResource(DrawableRes.titleModeA);
    } else {
      this.titleImage.setBackgroundResource(DrawableRes.titleModeB);
    }
    this.gridLayout.addView(this.titleImage, new AbsoluteLayout.LayoutParams((int)(110.0D * this.density), (int)(42.0D * this.density), (int)(495.0D * this.density), (int)(2.0D * this.density)));

    this.leftButtonImage = new ImageView(context);
    this.leftButtonImage.setBackgroundResource(DrawableRes.leftLabelModeA);

    this.gridLayout.addView(this.leftButtonImage, new AbsoluteLayout.LayoutParams((int)(128.0D * this.density), (int)(36.0D * this.density), (int)(493.0D * this.density), (int)(65.0D * this.density)));

    this.rightButtonImage = new ImageView(context);
    this.rightButtonImage.setBackgroundResource(DrawableRes.rightLabelModeA);

    this.gridLayout.addView(this.rightButtonImage, new AbsoluteLayout.LayoutParams((int)(128.0D * this.density), (int)(36.0D * this.density), (int)(668.0D * this.density), (int)(65.0D * this.density)));
    this.leftTileImage = new ImageView(context);
    this.leftTileImage.setBackgroundResource(DrawableRes.leftTile);

    this.gridLayout.addView(this.leftTileImage, new AbsoluteLayout.LayoutParams((int)(120.0D * this.density), (int)(120.0D * this.density), (int)(496.0D * this.density), (int)(105.0D * this.density)));

    this.rightTileImage = new ImageView(context);
    this.rightTileImage.setBackgroundResource(DrawableRes.rightTile);

    this.gridLayout.addView(this.rightTileImage, new AbsoluteLayout.LayoutParams((int)(120.0D * this.density), (int)(120.0D * this.density), (int)(670.0D * this.density), (int)(105.0D * this.density)));

    this.bottomImage = new ImageView(context);
    this.bottomImage.setBackgroundResource(DrawableRes.timerPanel);

    this.gridLayout.addView(this.bottomImage, new AbsoluteLayout.LayoutParams((int)(156.0D * this.density), (int)(170.0D * this.density), (int)(564.0D * this.density), (int)(247.0D * this.density)));

    this.highlightImage = new ImageView(context);
    this.highlightImage.setBackgroundResource(DrawableRes.timerPanelHighlight);

    this.gridLayout.addView(this.highlightImage, new AbsoluteLayout.LayoutParams((int)(156.0D * this.density), (int)(170.0D * this.density), (int)(564.0D * this.density), (int)(247.0D * this.density)));
    // The highlight starts hidden but keeps its place over the timer panel.
    this.highlightImage.setVisibility(View.INVISIBLE);

    this.leftCounter = new SmallNumberView(context);
    // Each one-digit view sits over nearly the same centre as its two-digit partner: 540 + 34/2 =
    // 557 against 520 + 68/2 = 554 for the left pair.
    this.leftCounter.digitCount = 1;

    this.gridLayout.addView(this.leftCounter, new AbsoluteLayout.LayoutParams((int)(34.0D * this.density), (int)(49.0D * this.density), (int)(540.0D * this.density), (int)(217.0D * this.density)));

    this.leftCounterTwo = new SmallNumberView(context);
    this.leftCounterTwo.digitCount = 2;

    this.gridLayout.addView(this.leftCounterTwo, new AbsoluteLayout.LayoutParams((int)(68.0D * this.density), (int)(49.0D * this.density), (int)(520.0D * this.density), (int)(217.0D * this.density)));

    this.rightCounter = new MediumNumberView(context);
    this.rightCounter.digitCount = 1;

    this.gridLayout.addView(this.rightCounter, new AbsoluteLayout.LayoutParams((int)(34.0D * this.density), (int)(49.0D * this.density), (int)(708.0D * this.density), (int)(217.0D * this.density)));

    this.rightCounterTwo = new MediumNumberView(context);
    this.rightCounterTwo.digitCount = 2;

    this.gridLayout.addView(this.rightCounterTwo, new AbsoluteLayout.LayoutParams((int)(68.0D * this.density), (int)(49.0D * this.density), (int)(694.0D * this.density), (int)(217.0D * this.density)));

    this.rightSlider = new LargeNumberView(context);
    this.rightSlider.digitCount = 1;

    this.gridLayout.addView(this.rightSlider, new AbsoluteLayout.LayoutParams((int)(44.0D * this.density), (int)(78.0D * this.density), (int)(622.0D * this.density), (int)(298.0D * this.density)));

    this.rightSliderTwo = new LargeNumberView(context);
    this.rightSliderTwo.digitCount = 2;

    this.gridLayout.addView(this.rightSliderTwo, new AbsoluteLayout.LayoutParams((int)(88.0D * this.density), (int)(78.0D * this.density), (int)(598.0D * this.density), (int)(298.0D * this.density)));

    SelectableButton menuButton = new SelectableButton(context);

    menuButton.setBackgrounds(DrawableRes.menuButton, DrawableRes.menuButtonPressed);
    // The menu button opens the main menu popup through showPopupBListener.
    menuButton.setOnClickListener(this.showPopupBListener);

    this.gridLayout.addView(menuButton, new AbsoluteLayout.LayoutParams((int)(90.0D * this.density), (int)(90.0D * this.density), (int)(700.0D * this.density), (int)(380.0D * this.density)));

    // layoutRoot becomes the content of modePopup: a back button plus the four entries added
    // below.
    this.layoutRoot = new AbsoluteLayout(context);
    this.layoutRoot.setBackgroundResource(DrawableRes.popupBackground);

    SelectableButton menuBackButton = new SelectableButton(context);

    menuBackButton.setBackgrounds(DrawableRes.backButton, DrawableRes.backButtonPressed);
    menuBackButton.setOnClickListener(this.dismissPopupBListener);

    // The negative x places the back button 6 units to the left of the popup's edge.
    this.layoutRoot.addView(menuBackButton, new AbsoluteLayout.LayoutParams((int)(86.0D * this.density), (int)(86.0D * this.density), -(int)(6.0D * this.density), (int)(195.0D * this.density)));

    SelectableButton newGameButton = new SelectableButton(context);

    newGameButton.setBackgrounds(DrawableRes.menuItemTop, DrawableRes.menuItemTopPressed);
    newGameButton.setOnClickListener(this.dismissPopupBAndRefreshListener);

    this.layoutRoot.addView(newGameButton, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(80.0D * this.density), (int)(35.0D * this.density)));
    this.modeToggle = new ToggleButtonView(context);

    this.modeToggle.setStateBackgrounds(DrawableRes.modeToggle, DrawableRes.modeTogglePressed, DrawableRes.modeToggleChecked);
    this.modeToggle.setOnClickListener(this.toggleModeListener);
    this.layoutRoot.addView(this.modeToggle, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(80.0D * this.density), (int)(145.0D * this.density)));
    // Created but never added to a layout
    this.targetsToggle = new ToggleButtonView(context);

    SelectableButton settingsButton = new SelectableButton(context);

    settingsButton.setBackgrounds(DrawableRes.menuItemThird, DrawableRes.menuItemThirdPressed);
    settingsButton.setOnClickListener(this.showPopupCListener);

    this.layoutRoot.addView(settingsButton, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(80.0D * this.density), (int)(255.0D * this.density)));

    SelectableButton leaveButton = new SelectableButton(context);

    leaveButton.setBackgrounds(DrawableRes.menuItemBottom, DrawableRes.menuItemBottomPressed);
    leaveButton.setOnClickListener(this.actionClickListener);

    this.layoutRoot.addView(leaveButton, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(82.0D * this.density), (int)(365.0D * this.density)));

    // Both popups are 367 by 480 units with the same background and are created not focusable.
    this.modePopup = new PopupWindow(this.layoutRoot, (int)(367.0D * this.density), (int)(480.0D * this.density), false);
    this.modePopup.setAnimationStyle(android.R.style.Animation_Translucent);

    AbsoluteLayout settingsLayout = new AbsoluteLayout(context);
    settingsLayout.setBackgroundResource(DrawableRes.popupBackground);

    SelectableButton settingsBackButton = new SelectableButton(context);

    settingsBackButton.setBackgrounds(DrawableRes.backButton, DrawableRes.backButtonPressed);
    settingsBackButton.setOnClickListener(this.dismissPopupCListener);

    settingsLayout.addView(settingsBackButton, new AbsoluteLayout.LayoutParams((int)(86.0D * this.density), (int)(86.0D * this.density), -(int)(6.0D * this.density), (int)(195.0D * this.density)));

    ImageView settingsTitle = new ImageView(context);
    settingsTitle.setBackgroundResource(DrawableRes.settingsTitle);

    settingsLayout.addView(settingsTitle, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(105.0D * this.density), (int)(25.0D * this.density)));

    // The three time toggles act as one choice of 10, 20 or 30 seconds; each listener checks its
    // own toggle and unchecks the other two.
    this.easyToggle = new ToggleButtonView(context);
    this.easyToggle.setStateBackgrounds(DrawableRes.time10Option, DrawableRes.time10OptionPressed, DrawableRes.time10OptionChecked);
    this.easyToggle.setOnClickListener(this.easyModeListener);
    settingsLayout.addView(this.easyToggle, new AbsoluteLayout.LayoutParams((int)(71.0D * this.density), (int)(93.0D * this.density), (int)(110.0D * this.density), (int)(80.0D * this.density)));
    this.mediumToggle = new ToggleButtonView(context);
    this.mediumToggle.setStateBackgrounds(DrawableRes.time20Option, DrawableRes.time20OptionPressed, DrawableRes.time20OptionChecked);
    this.mediumToggle.setOnClickListener(this.mediumModeListener);

    settingsLayout.addView(this.mediumToggle, new AbsoluteLayout.LayoutParams((int)(71.0D * this.density), (int)(93.0D * this.density), (int)(188.0D * this.density), (int)(80.0D * this.density)));

    this.hardToggle = new ToggleButtonView(context);
    this.hardToggle.setStateBackgrounds(DrawableRes.time30Option, DrawableRes.time30OptionPressed, DrawableRes.time30OptionChecked);
    this.hardToggle.setOnClickListener(this.hardModeListener);

    settingsLayout.addView(this.hardToggle, new AbsoluteLayout.LayoutParams((int)(71.0D * this.density), (int)(93.0D * this.density), (int)(266.0D * this.density), (int)(80.0D * this.density)));

    this.soundButton = new ToggleButtonView(context);
    this.soundButton.setStateBackgrounds(DrawableRes.soundOption, DrawableRes.soundOptionPressed, DrawableRes.soundOptionChecked);
    this.soundButton.setOnClickListener(this.toggleFlagListener);

    settingsLayout.addView(this.soundButton, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(70.0D * this.density), (int)(190.0D * this.density)));

    this.vibrationButton = new ToggleButtonView(context);
    this.vibrationButton.setStateBackgrounds(DrawableRes.vibrationOption, DrawableRes.vibrationOptionPressed, DrawableRes.vibrationOptionChecked);
    // soundToggleListener flips vibrationEnabled, saves it and vibrates for 200 ms when it turns
    // on.
    this.vibrationButton.setOnClickListener(this.soundToggleListener);

    settingsLayout.addView(this.vibrationButton, new AbsoluteLayout.LayoutParams((int)(276.0D * this.density), (int)(82.0D * this.density), (int)(70.0D * this.density), (int)(275.0D * this.density)));

    this.gridSixButton = new ToggleButtonView(context);
    this.gridSixButton.setStateBackgrounds(DrawableRes.grid6Option, DrawableRes.grid6OptionPressed, DrawableRes.grid6OptionChecked);
    // gridSizeListener switches the board to 6x6 and restarts the game when the size changes.
    this.gridSixButton.setOnClickListener(this.gridSizeListener);

    settingsLayout.addView(this.gridSixButton, new AbsoluteLayout.LayoutParams((int)(100.0D * this.density), (int)(80.0D * this.density), (int)(115.0D * this.density), (int)(378.0D * this.density)));

    this.gridEightButton = new ToggleButtonView(context);
    this.gridEightButton.setStateBackgrounds(DrawableRes.grid8Option, DrawableRes.grid8OptionPressed, DrawableRes.grid8OptionChecked);
    this.gridEightButton.setOnClickListener(this.resetGameListener);

    settingsLayout.addView(this.gridEightButton, new AbsoluteLayout.LayoutParams((int)(100.0D * this.density), (int)(80.0D * this.density), (int)(232.0D * this.density), (int)(378.0D * this.density)));

    SelectableButton blankButton = new SelectableButton(context);

    blankButton.setBackgrounds(DrawableRes.blankButton, DrawableRes.blankButton);

    this.settingsPopup = new PopupWindow(settingsLayout, (int)(367.0D * this.density), (int)(480.0D * this.density), false);
    this.settingsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

    // First placement of all 64 cells on a 54-unit pitch from (22, 25), k along x and m along y;
    // at density 1.5, cell (2, 3) lands at x = 162 + 33 = 195 and y = 243 + 37 = 280.
    int originX = (int)(22.0D * this.density);
    int originY = (int)(25.0D * this.density);
    for (int k = 0; k < 8; k++) {
      for (int m = 0; m < 8; m++)
      {
        this.gridCells[k][m] = new Cell(context);
        // Each cell gets this screen and its column k and row m.
        this.gridCells[k][m].setGame(this);
        this.gridCells[k][m].setPosition(k, m);

        this.gridLayout.addView(this.gridCells[k][m], new AbsoluteLayout.LayoutParams((int)(54.0D * this.density), (int)(54.0D * this.density), (int)(k * 54 * this.density) + originX, (int)(m * 54 * this.density) + originY));
      }
    }
    // Overwrites the mode-A labels given when the two images were created.
    if (this.currentMode == MODE_A)
    {
      this.leftButtonImage.setBackgroundResource(DrawableRes.leftLabelModeA);

      this.rightButtonImage.setBackgroundResource(DrawableRes.rightLabelModeA);
    }
    else
    {
      this.leftButtonImage.setBackgroundResource(DrawableRes.leftLabelModeB);

      this.rightButtonImage.setBackgroundResource(DrawableRes.rightLabelModeB);
    }

    // Toggle states mirror the option fields, so the menus open showing the current settings.
    this.modeToggle.setChecked(this.toggleModeState);
    this.soundButton.setChecked(this.soundEnabled);
    this.vibrationButton.setChecked(this.vibrationEnabled);
    this.targetsToggle.setChecked(this.showTargets);

    // Any stored limit other than 10 or 20, including the default 30, checks the 30-second toggle.
    if (this.timeLimit == 10)
    {
      this.easyToggle.setChecked(true);
      this.mediumToggle.setChecked(false);
      this.hardToggle.setChecked(false);
    }
    else if (this.timeLimit == 20)
    {
      this.easyToggle.setChecked(false);
      this.mediumToggle.setChecked(true);
      this.hardToggle.setChecked(false);
    }
    else
    {
      this.easyToggle.setChecked(false);
      this.mediumToggle.setChecked(false);
      this.hardToggle.setChecked(true);
    }

    // Both branches load the same tile drawables and differ in the grid button and the frame.
    if (this.gridSize == 6)
    {
      // Only the 6 branch swaps in the smaller board frame; any other gridSize keeps the full
      // frame set earlier.
      this.topImage.setBackgroundResource(DrawableRes.boardFrameSmall);
      this.gridSixButton.setChecked(true);
      this.gridEightButton.setChecked(false);

      this.gameModel.firstIcon = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.puzzleTile);
      this.gameModel.secondIcon = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.puzzleTileHighlight);

      this.leftTileImage.setBackgroundResource(DrawableRes.leftTile);
      this.rightTileImage.setBackgroundResource(DrawableRes.rightTile);
      // Loops only over the active boardSize, passing each cell its own current state again after
      // the controller's icons are loaded.
      for (int m = 0; m < this.gameModel.boardSize; m++) {
        for (int n = 0; n < this.gameModel.boardSize; n++) {
          this.gridCells[m][n].setState(this.gridCells[m][n].state);
        }
      }
    }
    else
    {
      this.gridSixButton.setChecked(false);
      this.gridEightButton.setChecked(true);

      this.gameModel.firstIcon = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.puzzleTile);
      this.gameModel.secondIcon = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.puzzleTileHighlight);

      this.leftTileImage.setBackgroundResource(DrawableRes.leftTile);
      this.rightTileImage.setBackgroundResource(DrawableRes.rightTile);
      for (int m = 0; m < this.gameModel.boardSize; m++) {
        for (int n = 0; n < this.gameModel.boardSize; n++) {
          this.gridCells[m][n].setState(this.gridCells[m][n].state);
        }
      }
    }
  }

  public final void showAd()
  {
    // All three must hold; before the ad loads, or if either object is missing, the call does
    // nothing.
    if ((this.adLoaded) && (this.adView != null) && (this.adPopup != null))
    {
      // The position is recomputed on each show so it follows the current display size.
      updateAdPosition();
      // NO_GRAVITY makes popupX and popupY plain offsets from the window's top-left corner.
      this.adPopup.showAtLocation(this.gridLayout, Gravity.NO_GRAVITY, this.popupX, this.popupY);
      this.adPopup.update();
    }
  }

  public final void hideAd()
  {
    // Dismisses only a popup that is showing, so it can be called when no ad is up.
    if (this.adPopup.isShowing()) {
      this.adPopup.dismiss();
    }
  }

  // Centers the ad popup over the fixed-size game area
  public final void updateAdPosition()
  {
    // getMetrics fills in the display's width and height in pixels.
    Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);

    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;

    // Half the spare room on each axis: a 1280 by 800 display with a 1200 by 720 Config size gives
    // popupX 40 and popupY 40; a display smaller than Config gives negative offsets.
    this.popupX = ((this.screenWidth - Config.width) / 2);
    this.popupY = ((this.screenHeight - Config.height) / 2);
  }

  // Removes all cells and re-adds the active ones; a 6x6 board is shifted one cell inwards
  public final void relayoutGrid()
  {
    // All 64 cells are detached and reset first, since addView fails on a view that already has a
    // parent, and cells outside the new size must not stay on screen.
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 8; j++)
      {
        this.gridLayout.removeView(this.gridCells[i][j]);
        this.gridCells[i][j].reset();
      }
    }
    int originX = (int)(22.0D * this.density);
    int originY = (int)(25.0D * this.density);
    // The 6x6 case adds one cell pitch on both axes; at density 1, cell (0, 0) sits at (76, 79)
    // instead of (22, 25), leaving one empty row and column on each side of the 8-cell area.
    if (this.gameModel.boardSize == 6)
    {
      for (int k = 0; k < this.gameModel.boardSize; k++) {
        for (int n = 0; n < this.gameModel.boardSize; n++)
        {
          this.gridCells[k][n].setPosition(k, n);
          this.gridLayout.addView(this.gridCells[k][n], new AbsoluteLayout.LayoutParams((int)(54.0D * this.density), (int)(54.0D * this.density), (int)((k * 54 + 54) * this.density) + originX, (int)((n * 54 + 54) * this.density) + originY));
        }
      }
    }
    else
    {
      // Any other boardSize uses the 8x8 placement from buildLayout; boardSize must not exceed 8,
      // the size of gridCells.
      for (int k = 0; k < this.gameModel.boardSize; k++) {
        for (int n = 0; n < this.gameModel.boardSize; n++)
        {
          this.gridCells[k][n].setPosition(k, n);
          this.gridLayout.addView(this.gridCells[k][n], new AbsoluteLayout.LayoutParams((int)(54.0D * this.density), (int)(54.0D * this.density), (int)(k * 54 * this.density) + originX, (int)(n * 54 * this.density) + originY));
        }
      }
    }
  }

  /**
   * Defaults used until the constructor reads saved options; Java runs these initializers before
   * the constructor body, so those reads overwrite them.
   */
  public int timeLimit = 30;
  public int gridSize = 8;
  public boolean soundEnabled = true;
  public boolean vibrationEnabled = true;
  public int currentMode = MODE_A;
  public boolean toggleModeState = false;
  public boolean showTargets = true;

  /**
   * Each listener holds this screen and is created with the other field initializers, before the
   * constructor body, so buildLayout can attach them.
   */
  public View.OnClickListener actionClickListener = new ActionClickListener(this);

  public View.OnClickListener showPopupBListener = new ShowPopupBListener(this);

  public View.OnClickListener dismissPopupBListener = new DismissPopupBListener(this);

  public View.OnClickListener dismissPopupBAndRefreshListener = new DismissPopupBAndRefreshListener(this);

  public View.OnClickListener showPopupCListener = new ShowPopupCListener(this);

  public View.OnClickListener dismissPopupCListener = new DismissPopupCListener(this);

  public View.OnClickListener toggleModeListener = new ToggleModeListener(this);

  public View.OnClickListener toggleFlagListener = new ToggleFlagListener(this);

  public View.OnClickListener soundToggleListener = new SoundToggleListener(this);

  public View.OnClickListener easyModeListener = new EasyModeListener(this);

  public View.OnClickListener mediumModeListener = new MediumModeListener(this);

  public View.OnClickListener hardModeListener = new HardModeListener(this);

  public View.OnClickListener noOpClickListener = new NoOpClickListener(this);

  public View.OnClickListener gridSizeListener = new GridSizeListener(this);

  public View.OnClickListener resetGameListener = new ResetGameListener(this);

  DisplayMetrics displayMetrics;
}
