/*
 * Builds and owns the game screen. It has one absolutely positioned layer holding the background,
 * board panel, player icons, count and timer digits, a menu button and an 8 by 8 grid of cell
 * views. It also has a menu popup, an options popup and a popup holding a medium-rectangle ad. The
 * constructor reads the saved sound, vibration, time and grid choices, creates the GameController,
 * builds the views and places the cells for the chosen grid size. It then links a new Board to the
 * controller and resets the game. The click listeners are created as fields with this view and
 * change its public fields and popups directly. Sizes and positions are design units multiplied by
 * scale, with the background spanning 800 by 480 of them.
 */
package com.weltedor.bacteriawd;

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
import com.weltedor.board2.BitmapLoader;
import com.weltedor.board2.Board;
import com.weltedor.board2.CellView;
import com.weltedor.board2.Constants;
import com.weltedor.board2.GameController;
import com.weltedor.board2.MovesView;
import com.weltedor.board2.ScoreView;
import com.weltedor.board2.TimerView;
import com.weltedor.board2.ToggleButton;
import com.weltedor.board2.ToggleButton2;

public final class GameBoardView extends LinearLayout 
{
	/**
	 * Mode values compared with gameMode: modeOne picks the mode-one title and indicator images,
	 * and any other value picks the mode-two ones.
	 */
	public static int modeOne = 1;
	public static int modeTwo = 2;

    public static int typeOne = 1;
    public static int typeTwo = 2;

    /**
     * Set by casting the constructor's context. It supplies gameMode and the save calls (saveTime,
     * saveGridSize, saveVibration) that the listeners use.
     */
    public ZGameActivity activity;

	/**
	 * Created in the constructor before buildLayout runs, because buildLayout reads its boardSize
	 * and sets its iconOne and iconTwo.
	 */
	public GameController game;
	
	/**
	 * Root layer for every board view and all cells; showAdPopup also uses it as the anchor for
	 * the ad popup.
	 */
	AbsoluteLayout boardLayout;
	/**
	 * Content of menuPopup, filled in buildLayout.
	 */
	public AbsoluteLayout menuLayout;

    //  views
    public ImageView modeButton;
    public ImageView leftIndicator;
    public ImageView rightIndicator;
    /**
     * Each count has a one-digit view and a two-digit view, chosen by digitCount. The two-digit
     * view is twice as wide and starts further left: player one's is at 520 units instead of 540.
     */
    public ScoreView playerOneCountOneDigit;
    public ScoreView playerOneCountTwoDigits;
    public MovesView playerTwoCountOneDigit;
    public MovesView playerTwoCountTwoDigits;
    public TimerView timerOneDigit;
    public TimerView timerTwoDigits;
    public ImageView backgroundImage;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView glowImage;
    /**
     * Placed at the same bounds as glowImage and added after it, so it draws on top; buildLayout
     * leaves it invisible.
     */
    public ImageView glowOverlay;
    public ImageView panelImage;

    //  animations
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    /**
     * Both popups are built in buildLayout at 367 by 480 units and created non-focusable (last
     * constructor argument false).
     */
    public PopupWindow menuPopup;
    public PopupWindow optionsPopup;

    /**
     * Top-left screen position of the ad popup, recomputed by centerPopup each time showAdPopup
     * shows it.
     */
    int popupX;
    int popupY;

    public PopupWindow adPopup;

	/**
	 * Refreshed from the default display's metrics by centerPopup.
	 */
	public int screenWidth;
	public int screenHeight;	
	
	public Context context;
	
	DisplayMetrics displayMetrics;

	public LinearLayout adContainer;

	/**
	 * Copied from Constants.scale when the view is created; every size and offset below is a
	 * design unit times this value, truncated to int.
	 */
	double scale = Constants.scale;

	/**
	 * Checked state follows computerFirst at build time; clicks go to computerFirstListener.
	 */
	ToggleButton2 toggleButton;
	ToggleButton2 hintsToggle;
    /**
     * At build time exactly one of the three time buttons is checked, matching timeLimit; each
     * time listener checks its own button and clears the other two.
     */
    ToggleButton2 time10Button;
    ToggleButton2 time20Button;
    ToggleButton2 time30Button;
    ToggleButton2 soundButton;
    ToggleButton2 vibrationButton;
    /**
     * At build time one grid button is checked, matching gridSize; GridSixListener switches the
     * check to grid6Button.
     */
    ToggleButton2 grid6Button;
    ToggleButton2 grid8Button;

	/**
	 * Receives the ad's load events; a successful load sets adLoaded.
	 */
	AdListener adListener = new AdStateListener( this );

	boolean active = true;

	public UpdateHandler showAdHandler = new UpdateHandler( this );
	public RefreshHandler hideAdHandler = new RefreshHandler( this );

	/**
	 * Stays false until adListener reports a load; while it is false, showAdPopup does nothing.
	 */
	public boolean adLoaded = false;

	public AdView adView = null;

    /**
     * Defaults that the constructor overwrites from shared preferences, using these same values as
     * fallbacks for missing keys.
     */
    public boolean soundEnabled = true;
    public boolean vibrationEnabled = true;
    public int timeLimit = 30;
    public int gridSize = 8;
    public int gameMode = modeOne;

    /**
     * Always 8 by 8. With a 6 grid, rebuildBoard places only the entries with x and y below 6, and
     * the rest stay reset and off the layout.
     */
    public CellView[][] cells = new CellView[8][8];

	public int gameState = Constants.STATE_PLAYING;

    /**
     * Every listener field is initialized before the constructor body runs, so each already exists
     * when buildLayout attaches it to a button.
     */
    public OnClickListener backListener = new  BackClickListener( this );

    public OnClickListener menuButtonListener = new ShowPanelBListener( this );

    public OnClickListener menuCloseListener = new HidePanelBListener( this );

    public OnClickListener optionsOpenListener = new ShowPanelCListener( this );

    public OnClickListener optionsCloseListener = new HidePanelCListener( this );

    public OnClickListener restartListener = new ClosePanelBListener( this );

    public boolean computerFirst = false;

    public OnClickListener computerFirstListener = new ToggleModeListener( this );

    public OnClickListener soundToggleListener = new ToggleSoundFlagListener( this );

    public OnClickListener vibrationToggleListener = new VibrationToggleListener( this );

    public OnClickListener timeTenButtonListener = new TimeTenListener( this );

    public OnClickListener timeTwentyButtonListener = new TimeTwentyListener( this );

    public OnClickListener timeThirtyButtonListener = new TimeThirtyListener( this );

    public boolean hintsEnabled = true;

    public OnClickListener noOpListener = new NoOpClickListener( this );

    public OnClickListener gridSixListener = new GridSixListener( this );

    public OnClickListener gridEightListener = new GameExitClickListener( this );

	/**
	 * The context must be a ZGameActivity or the cast below throws ClassCastException. The order
	 * of steps matters: buildLayout reads gameMode, the loaded preferences and game, and
	 * rebuildBoard reads game.boardSize.
	 */
	public GameBoardView( Context context ) 
	{
		super( context );

		setGravity( Gravity.CENTER );

		// The root layer is Constants.screenWidth by Constants.screenHeight pixels, at the origin
		// of this centered LinearLayout.
		boardLayout = new AbsoluteLayout( context );

		AbsoluteLayout.LayoutParams boardLayoutParams =
				new AbsoluteLayout.LayoutParams( Constants.screenWidth, Constants.screenHeight, 0, 0 );

		addView( boardLayout, boardLayoutParams );

		activity = (ZGameActivity) context;
		
		// gameMode must be read before buildLayout, which picks the title and indicator images
		// from it.
		gameMode = activity.gameMode;
		
		this.context = context;
		
		displayMetrics = getResources().getDisplayMetrics();

        // Keys that are missing fall back to the defaults given below.
        SharedPreferences prefs =
        activity.getSharedPreferences( Constants.optionKey, Context.MODE_PRIVATE );

        soundEnabled = prefs.getBoolean( "SOUND", true );

        vibrationEnabled = prefs.getBoolean( "VIBRATION", true );

        timeLimit = prefs.getInt( "TIME", 30 );

        gridSize = prefs.getInt( "GRID", 8 );

		game = new GameController( this );

		// The saved grid size goes into the controller before buildLayout and rebuildBoard loop
		// over game.boardSize.
		game.boardSize = gridSize;

		buildLayout( context );

		// buildLayout added all 64 cells at 8-grid positions; this removes them and re-adds only
		// the cells the current boardSize uses, at that size's positions.
		rebuildBoard();

		// The board and the controller are linked both ways before resetGame() runs.
		game.board = new Board();

		game.board.game = game;

		// The saved time limit becomes the controller's starting seconds before resetGame runs.
		game.startSeconds = timeLimit;

		game.resetGame();
	
		adContainer = new LinearLayout( getContext() );

		adContainer.setGravity( Gravity.CENTER );

		// The ad popup is 480 by 480 units and non-focusable.
		adPopup = new PopupWindow( adContainer, (int) (scale * 480.0 ), (int) (scale * 480.0 ), false );

		adPopup.setAnimationStyle( android.R.style.Animation_Translucent );

		adView = new AdView( activity );

		adView.setAdSize( AdSize.MEDIUM_RECTANGLE );

		adView.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );

		adView.setAdListener( adListener );

		// Loading is asynchronous, and the result arrives through adListener. Until then adLoaded
		// is false, so showAdPopup shows nothing.
		adView.loadAd( new AdRequest.Builder().build() );

		adContainer.addView( adView, new AbsoluteLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0 ) );
	}

	/**
	 * Creates every view on the screen and both popups, then sets the toggle buttons and piece
	 * icons from the current settings. It must run after game exists and game.boardSize is set,
	 * because its last branch writes game.iconOne and game.iconTwo and loops over game.boardSize.
	 */
	private void buildLayout( Context context )
	{
		// The background is added first, so every view added later draws over it.
		AbsoluteLayout.LayoutParams backgroundLayoutParams =

			new AbsoluteLayout.LayoutParams( (int) (800.0 * scale ), (int) (480.0 * scale ), 0, 0 );

        backgroundImage = new ImageView( context );

        backgroundImage.setBackgroundResource( DrawableRes.gameBackground );

        boardLayout.addView( backgroundImage, backgroundLayoutParams );

        AbsoluteLayout.LayoutParams panelLayoutParams =

        new AbsoluteLayout.LayoutParams( (int) (480.0 * scale ), (int) (480.0 * scale ), 0, 0 );

        panelImage = new ImageView( context );

        // Any gridSize other than 6 gets the 8-grid board image.
        panelImage.setBackgroundResource( gridSize == 6 ? DrawableRes.boardBackground6 : DrawableRes.boardBackground8 );

        boardLayout.addView( panelImage, panelLayoutParams );

        fadeInAnimation = AnimationUtils.loadAnimation( context, AnimRes.fade );

        // Both animations are loaded from the same resource.
        fadeOutAnimation = AnimationUtils.loadAnimation( context, AnimRes.fade );

        AbsoluteLayout.LayoutParams modeLayoutParams =

            new AbsoluteLayout.LayoutParams( (int) (110.0 * scale ), (int) (42.0 * scale ), (int) (495.0 * scale ), (int) (2.0 * scale ));

        modeButton = new ImageView( context );


        if ( gameMode == modeOne )
        {
            modeButton.setBackgroundResource( DrawableRes.modeOneTitle );
        }
        else
        {
            modeButton.setBackgroundResource( DrawableRes.modeTwoTitle );
        }

        boardLayout.addView( modeButton, modeLayoutParams );

        //  left indicator

        AbsoluteLayout.LayoutParams leftIndicatorParams =

            new AbsoluteLayout.LayoutParams( (int) (128.0 * scale ), (int) (36.0 * scale ), (int) (493.0 * scale ), (int) (65.0 * scale ));

        leftIndicator = new ImageView( context );

        // Mode-one images are set here, then set again from gameMode after the cells are added.
        leftIndicator.setBackgroundResource( DrawableRes.leftIndicatorModeOne );

        boardLayout.addView( leftIndicator, leftIndicatorParams );

        // right indicator

        AbsoluteLayout.LayoutParams rightIndicatorParams =

            new AbsoluteLayout.LayoutParams( (int) (128.0 * scale ), (int) (36.0 * scale ), (int) (668.0 * scale ), (int) (65.0 * scale ));

        rightIndicator = new ImageView( context );

        rightIndicator.setBackgroundResource( DrawableRes.rightIndicatorModeOne );

        boardLayout.addView( rightIndicator, rightIndicatorParams );

        // left icon

        AbsoluteLayout.LayoutParams iconOneParams =

                new AbsoluteLayout.LayoutParams( (int) (120.0 * scale ), (int) (120.0 * scale ), (int) (496.0 * scale ), (int) (105.0 * scale ));

        leftIcon = new ImageView( context );

        leftIcon.setBackgroundResource( DrawableRes.leftIcon );

        boardLayout.addView( leftIcon, iconOneParams );

        // right icon

        AbsoluteLayout.LayoutParams iconTwoParams =

                new AbsoluteLayout.LayoutParams( (int) (120.0 * scale ), (int) (120.0 * scale ), (int) (670.0 * scale ), (int) (105.0 * scale ));

        rightIcon = new ImageView( context );

        rightIcon.setBackgroundResource( DrawableRes.rightIcon );

        boardLayout.addView( rightIcon, iconTwoParams );

        // glow image

        AbsoluteLayout.LayoutParams  glowImageParams =

            new AbsoluteLayout.LayoutParams( (int) (156.0 * scale ), (int) (170.0 * scale ), (int) (564.0 * scale ), (int) (247.0 * scale ));

        glowImage = new ImageView( context );

        glowImage.setBackgroundResource( DrawableRes.glow );

        boardLayout.addView( glowImage, glowImageParams );

        AbsoluteLayout.LayoutParams  glowOverlayParams =

            new AbsoluteLayout.LayoutParams( (int) (156.0 * scale ), (int) (170.0 * scale ), (int) (564.0 * scale ), (int) (247.0 * scale ));

        glowOverlay = new ImageView( context );

        glowOverlay.setBackgroundResource( DrawableRes.glowOverlay );

        boardLayout.addView( glowOverlay, glowOverlayParams );

        glowOverlay.setVisibility( View.INVISIBLE );

        // player one's count, one digit

        AbsoluteLayout.LayoutParams playerOneCountOneDigitParams =

        new AbsoluteLayout.LayoutParams( (int) (34.0 * scale ), (int) (49.0 * scale ), (int) (540.0 * scale ), (int) (217.0 * scale ));

        playerOneCountOneDigit = new ScoreView( context );

        playerOneCountOneDigit.digitCount = 1;

        boardLayout.addView( playerOneCountOneDigit, playerOneCountOneDigitParams );

        // player one's count, two digits

        AbsoluteLayout.LayoutParams playerOneCountTwoDigitsParams =

            new AbsoluteLayout.LayoutParams( (int) (68.0 * scale ), (int) (49.0 * scale ), (int) (520.0 * scale ), (int) (217.0 * scale ));

        playerOneCountTwoDigits = new ScoreView( context );

        playerOneCountTwoDigits.digitCount = 2;

        boardLayout.addView( playerOneCountTwoDigits, playerOneCountTwoDigitsParams );

        // player two's count, one digit

        AbsoluteLayout.LayoutParams playerTwoCountOneDigitParams =

            new AbsoluteLayout.LayoutParams( (int) (34.0 * scale ), (int) (49.0 * scale ), (int) (708.0 * scale ), (int) (217.0 * scale ));

        playerTwoCountOneDigit = new MovesView( context );

        playerTwoCountOneDigit.digitCount = 1;

        boardLayout.addView( playerTwoCountOneDigit, playerTwoCountOneDigitParams );

        // player two's count, two digits

        AbsoluteLayout.LayoutParams playerTwoCountTwoDigitsParams =

            new AbsoluteLayout.LayoutParams( (int) (68.0 * scale ), (int) (49.0 * scale ), (int) (694.0 * scale ), (int) (217.0 * scale ));

        playerTwoCountTwoDigits = new MovesView( context );

        playerTwoCountTwoDigits.digitCount = 2;

        boardLayout.addView( playerTwoCountTwoDigits, playerTwoCountTwoDigitsParams );

        // seconds left, one digit

        AbsoluteLayout.LayoutParams timerOneDigitParams =

            new AbsoluteLayout.LayoutParams( (int) (44.0 * scale ), (int) (78.0 * scale ), (int) (622.0 * scale ), (int) (298.0 * scale ));

        timerOneDigit = new TimerView( context );

        timerOneDigit.digitCount = 1;

        boardLayout.addView( timerOneDigit, timerOneDigitParams );

        // seconds left, two digits

        AbsoluteLayout.LayoutParams timerTwoDigitsParams =

            new AbsoluteLayout.LayoutParams( (int) (88.0 * scale ), (int) (78.0 * scale ), (int) (598.0 * scale ), (int) (298.0 * scale ));

        timerTwoDigits = new TimerView( context );

        timerTwoDigits.digitCount = 2;

        boardLayout.addView( timerTwoDigits, timerTwoDigitsParams );

        // The menu button sits at the bottom right (700, 380 units) and opens the menu popup
        // through menuButtonListener.
        ToggleButton menuToggle = new ToggleButton( context );

        menuToggle.enable(DrawableRes.menuButton, DrawableRes.menuButtonPressed);

        menuToggle.setOnClickListener( menuButtonListener );

        AbsoluteLayout.LayoutParams menuButtonParams =

            new AbsoluteLayout.LayoutParams( (int) (90.0 * scale ), (int) (90.0 * scale ), (int) (700.0 * scale ), (int) (380.0 * scale ) );

        boardLayout.addView( menuToggle, menuButtonParams );

        // The menu content is a close tab plus four 276 by 82 items stacked at y = 35, 145, 255
        // and 365 units.
        menuLayout = new AbsoluteLayout( context );

        menuLayout.setBackgroundResource( DrawableRes.popupBackground );

        ToggleButton menuButtonOne = new ToggleButton( context );

        menuButtonOne.enable( DrawableRes.closeTab, DrawableRes.closeTabPressed );

        menuButtonOne.setOnClickListener( menuCloseListener );

        AbsoluteLayout.LayoutParams menuButtonOneParams =

        new AbsoluteLayout.LayoutParams( (int) (86.0 * scale ), (int) (86.0 * scale ), -(int) (6.0 * scale ), (int) (195.0 * scale ) );

        menuLayout.addView( menuButtonOne, menuButtonOneParams );

        ToggleButton menuButtonTwo = new ToggleButton( context );

        menuButtonTwo.enable( DrawableRes.menuItemTop, DrawableRes.menuItemTopPressed );

        menuButtonTwo.setOnClickListener( restartListener );

        AbsoluteLayout.LayoutParams menuButtonTwoParams =

            new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (80.0 * scale ), (int) (35.0 * scale ) );

        menuLayout.addView( menuButtonTwo, menuButtonTwoParams );

        toggleButton = new ToggleButton2( context );

        toggleButton.setBackgrounds( DrawableRes.modeToggleNormal, DrawableRes.modeTogglePressed, DrawableRes.modeToggleChecked );

        toggleButton.setOnClickListener( computerFirstListener );

        AbsoluteLayout.LayoutParams menuButtonThreeParams =

            new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (80.0 * scale ), (int) (145.0 * scale ) );

        menuLayout.addView( toggleButton, menuButtonThreeParams );

        hintsToggle = new ToggleButton2( context );

        ToggleButton menuButtonFour = new ToggleButton( context );

        menuButtonFour.enable( DrawableRes.optionsItem, DrawableRes.optionsItemPressed );

        menuButtonFour.setOnClickListener( optionsOpenListener );

        AbsoluteLayout.LayoutParams menuButtonFourParams =

            new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (80.0 * scale ), (int) (255.0 * scale ) );

        menuLayout.addView( menuButtonFour, menuButtonFourParams );

        ToggleButton menuButtonFive = new ToggleButton( context );

        menuButtonFive.enable(DrawableRes.backItem, DrawableRes.backItemPressed);

        menuButtonFive.setOnClickListener( backListener );

        AbsoluteLayout.LayoutParams menuButtonFiveParams =

            new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (82.0 * scale ), (int) (365.0 * scale ) );

        menuLayout.addView( menuButtonFive, menuButtonFiveParams );

        menuPopup = new PopupWindow( menuLayout, (int) (367.0 * scale ), (int) (480.0  * scale ), false );

        menuPopup.setAnimationStyle( android.R.style.Animation_Translucent );

        // The options content holds a close tab, a title, three time buttons 78 units apart in one
        // row, the sound and vibration toggles, and two grid buttons side by side.
        AbsoluteLayout  optionsLayout = new AbsoluteLayout( context );

        optionsLayout.setBackgroundResource( DrawableRes.popupBackground );

        ToggleButton optionsOne = new ToggleButton( context );

        optionsOne.enable( DrawableRes.closeTab, DrawableRes.closeTabPressed );

        optionsOne.setOnClickListener( optionsCloseListener );

        AbsoluteLayout.LayoutParams optionsOneParams =

                new AbsoluteLayout.LayoutParams( (int) (86.0 * scale ), (int) (86.0 * scale ), -(int) (6.0 * scale ), (int) (195.0 * scale ) );

        optionsLayout.addView( optionsOne, optionsOneParams );

        ImageView  optionsLabel = new ImageView( context );

        optionsLabel.setBackgroundResource( DrawableRes.optionsTitle );

        AbsoluteLayout.LayoutParams optionsLabelParams =

                new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (105.0 * scale ), (int) (25.0 * scale ) );

        optionsLayout.addView( optionsLabel, optionsLabelParams );

        time10Button = new ToggleButton2( context );

        time10Button.setBackgrounds( DrawableRes.time10Normal, DrawableRes.time10Pressed, DrawableRes.time10Checked );

        time10Button.setOnClickListener( timeTenButtonListener );

        AbsoluteLayout.LayoutParams time10ButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (71.0 * scale ), (int) (93.0 * scale ), (int) (110.0 * scale ), (int) (80.0 * scale ) );

        optionsLayout.addView( time10Button, time10ButtonParams );

        time20Button = new ToggleButton2( context );

        time20Button.setBackgrounds( DrawableRes.time20Normal, DrawableRes.time20Pressed, DrawableRes.time20Checked );

        time20Button.setOnClickListener( timeTwentyButtonListener );

        AbsoluteLayout.LayoutParams time20ButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (71.0 * scale ), (int) (93.0 * scale ), (int) (188.0 * scale ), (int) (80.0 * scale ) );

        optionsLayout.addView( time20Button, time20ButtonParams );

        time30Button = new ToggleButton2( context );

        time30Button.setBackgrounds( DrawableRes.time30Normal, DrawableRes.time30Pressed, DrawableRes.time30Checked );

        time30Button.setOnClickListener( timeThirtyButtonListener );

        AbsoluteLayout.LayoutParams time30ButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (71.0 * scale ), (int) (93.0 * scale ), (int) (266.0 * scale ), (int) (80.0 * scale ) );

        optionsLayout.addView( time30Button, time30ButtonParams );

        soundButton = new ToggleButton2( context );

        soundButton.setBackgrounds( DrawableRes.soundNormal, DrawableRes.soundPressed, DrawableRes.soundChecked );

        soundButton.setOnClickListener( soundToggleListener );

        AbsoluteLayout.LayoutParams soundButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (70.0 * scale ), (int) (190.0 * scale ) );

        optionsLayout.addView( soundButton, soundButtonParams );

        vibrationButton = new ToggleButton2( context );

        vibrationButton.setBackgrounds( DrawableRes.vibrationNormal, DrawableRes.vibrationPressed, DrawableRes.vibrationChecked );

        vibrationButton.setOnClickListener( vibrationToggleListener );

        AbsoluteLayout.LayoutParams vibrationButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (276.0 * scale ), (int) (82.0 * scale ), (int) (70.0 * scale ), (int) (275.0 * scale ) );

        optionsLayout.addView( vibrationButton, vibrationButtonParams );

        grid6Button = new ToggleButton2( context );

        grid6Button.setBackgrounds( DrawableRes.grid6Normal, DrawableRes.grid6Pressed, DrawableRes.grid6Checked );

        grid6Button.setOnClickListener( gridSixListener );

        AbsoluteLayout.LayoutParams grid6ButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (100.0 * scale ), (int) (80.0 * scale ), (int) (115.0 * scale ), (int) (378.0 * scale ) );

        optionsLayout.addView( grid6Button, grid6ButtonParams );

        grid8Button = new ToggleButton2( context );

        grid8Button.setBackgrounds( DrawableRes.grid8Normal, DrawableRes.grid8Pressed, DrawableRes.grid8Checked );

        grid8Button.setOnClickListener( gridEightListener );

        AbsoluteLayout.LayoutParams grid8ButtonParams =

                new AbsoluteLayout.LayoutParams( (int) (100.0 * scale ), (int) (80.0 * scale ), (int) (232.0 * scale ), (int) (378.0 * scale ) );

        optionsLayout.addView( grid8Button, grid8ButtonParams );

        ToggleButton  optionsTwo = new ToggleButton( context );

        optionsTwo.enable(DrawableRes.extraButton, DrawableRes.extraButton);

        optionsPopup = new PopupWindow( optionsLayout, (int) (367.0 * scale ), (int) (480.0  * scale ), false );

        optionsPopup.setAnimationStyle( android.R.style.Animation_Translucent );

		// The grid starts 22 units right of and 25 units below the layer's origin.
		int offsetX = (int) (22.0 * scale );
		    
		int offsetY = (int) (25.0 * scale );
		   		
		// All 64 cells are created whatever the grid size, because rebuildBoard later detaches or
		// repositions them. At scale 1, column 3 gets left = 3 × 54 + 22 = 184.
		for ( int x = 0; x < 8; x++ )
		{
			for ( int y = 0; y < 8; y++ )
			{
				cells[ x ][ y ] = new CellView( context );
				
				// Each cell gets this view through setGame before it is positioned and added.
				cells[ x ][ y ].setGame( this );
				
				cells[ x ][ y ].setPosition( x, y );
		
				AbsoluteLayout.LayoutParams cellParams = new AbsoluteLayout.LayoutParams( (int) (54 * scale ),
					(int) (54 * scale ), (int) ((x * 54) * scale ) + offsetX, (int) ((y * 54) * scale ) + offsetY);
			
				boardLayout.addView( cells[ x ][ y ], cellParams );
			}
		}

        if ( gameMode == modeOne )
        {
            leftIndicator.setBackgroundResource(DrawableRes.leftIndicatorModeOne);

            rightIndicator.setBackgroundResource(DrawableRes.rightIndicatorModeOne);
        }
        else
        {
            leftIndicator.setBackgroundResource( DrawableRes.leftIndicatorModeTwo );

            rightIndicator.setBackgroundResource( DrawableRes.rightIndicatorModeTwo );
        }

        toggleButton.setOn( computerFirst );

        soundButton.setOn( soundEnabled );

        vibrationButton.setOn( vibrationEnabled );

        hintsToggle.setOn( hintsEnabled );

        // Any saved time other than 10 or 20, including the default 30, checks the 30 button.
        if ( timeLimit == 10 )
        {
            time10Button.setOn( true );

            time20Button.setOn( false );

            time30Button.setOn( false );
        }
        else if ( timeLimit == 20 )
        {
            time10Button.setOn( false );

            time20Button.setOn( true );

            time30Button.setOn( false );
        }
        else
        {
            time10Button.setOn( false );

            time20Button.setOn( false );

            time30Button.setOn( true );
        }

        // Both branches load the same piece images and icons and differ only in which grid button
        // is checked.
        if ( gridSize == 6 )
        {
            grid6Button.setOn( true );

            grid8Button.setOn( false );

            game.iconOne = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.pieceOne );

            game.iconTwo = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.pieceTwo );

            leftIcon.setBackgroundResource( DrawableRes.leftIcon );

            rightIcon.setBackgroundResource( DrawableRes.rightIcon );

            // Runs after the piece icons are set and passes each in-use cell its own current state
            // again; cells beyond boardSize are skipped.
            for ( int x = 0; x < game.boardSize; x++ )
            {
                for ( int y = 0; y < game.boardSize; y++ )
                {
                    cells[ x ][ y ].setState( cells[ x ][ y ].state );
                }
            }
        }
        else
        {
            grid6Button.setOn( false );

            grid8Button.setOn( true );

            game.iconOne = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.pieceOne );

            game.iconTwo = BitmapLoader.loadScaledDrawable(getResources(), DrawableRes.pieceTwo );

            leftIcon.setBackgroundResource( DrawableRes.leftIcon );

            rightIcon.setBackgroundResource( DrawableRes.rightIcon );

            for ( int x = 0; x < game.boardSize; x++ )
            {
                for ( int y = 0; y < game.boardSize; y++ )
                {
                    cells[ x ][ y ].setState( cells[ x ][ y ].state );
                }
            }
        }
	}

    /**
     * Shows the ad popup only when an ad has loaded, the ad view exists and the popup exists;
     * otherwise the call does nothing. centerPopup runs first so the position matches the current
     * display.
     */
    public final void showAdPopup()
    {
        if ( adLoaded && adView != null && adPopup != null )
        {
            centerPopup();

            adPopup.showAtLocation( boardLayout, Gravity.NO_GRAVITY, popupX, popupY );

            adPopup.update();
        }

    }

    /**
     * Dismisses only when the popup is showing, so a call while it is hidden has no effect.
     */
    public final void hideAdPopup()
    {
        if ( adPopup.isShowing() )
        {
            adPopup.dismiss();
        }
    }

    /**
     * Reads the current display size and sets popupX and popupY so that an area of
     * Constants.screenWidth by Constants.screenHeight is centered on it.
     */
    public final void centerPopup()
    {
        // get the android display

        final Display display =
                ( (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE ) ).getDefaultDisplay();

        final DisplayMetrics displayMetrics = new DisplayMetrics();

        // get the display metrics

        display.getMetrics( displayMetrics );

        screenWidth = displayMetrics.widthPixels;

        screenHeight = displayMetrics.heightPixels;

        // With a 1280-pixel-wide display and a Constants.screenWidth of 800, popupX is (1280 −
        // 800) / 2 = 240. A display narrower than that width gives a negative offset.
        popupX = ( screenWidth - Constants.screenWidth ) / 2;

        popupY = ( screenHeight - Constants.screenHeight ) / 2;
    }

	/**
	 * Detaches and resets all 64 cells, then re-adds boardSize × boardSize of them at their grid
	 * positions. Callers must set game.boardSize before calling, as the constructor and
	 * GridSixListener do.
	 */
	public final void rebuildBoard()
	{
		for ( int x = 0; x < 8; x++ )
		{
			for ( int y = 0; y < 8; y++ )
			{
				// The loop covers all 8 by 8 cells, not just boardSize, so cells left over from a
				// larger grid are removed too.
				boardLayout.removeView( cells[ x ][ y ] );
					
				cells[ x ][ y ].reset();
			}
		}
		
		int offsetX = (int) ( 22 * scale );
		    
		int offsetY =	(int) ( 25 * scale );
		   		
		// A 6 grid is shifted one cell (54 units) right and down. Six cells span 324 units, which
		// leaves 54 units on each side within the 432-unit span of eight cells. At scale 1, column
		// 0 lands at 54 + 22 = 76 instead of 22.
		if ( game.boardSize == 6 )
		{
			for ( int x = 0; x < game.boardSize; x++ )
			{
				for ( int y = 0; y < game.boardSize; y++ )
				{
					cells[ x ][ y ].setPosition( x, y );
					
					AbsoluteLayout.LayoutParams cellParams = new AbsoluteLayout.LayoutParams( (int) (54 * scale ),
						(int) (54 * scale ), (int) (( ( x * 54 ) + 54 ) * scale ) +
							offsetX, (int) (( ( y * 54 ) + 54 ) * scale ) + offsetY );
				
					boardLayout.addView( cells[ x ][ y ], cellParams );
				}
			}	
		}
		else
		{
			// The 8 grid uses the same formula as buildLayout, so column x starts at x × 54 ×
			// scale + offsetX.
			for ( int x = 0; x < game.boardSize; x++ )
			{
				for ( int y = 0; y < game.boardSize; y++ )
				{
					cells[ x ][ y ].setPosition( x, y );
					
					AbsoluteLayout.LayoutParams cellParams = new AbsoluteLayout.LayoutParams( (int) (54 * scale ),
							(int) (54 * scale ), (int) ((x * 54) * scale ) + offsetX, (int) ((y * 54) * scale ) + offsetY);
				
					boardLayout.addView( cells[ x ][ y ], cellParams );
				}
			}	
		}	
	}



}
