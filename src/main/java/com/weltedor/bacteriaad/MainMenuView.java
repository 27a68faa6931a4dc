/*
 * Builds the main menu: a reference-size absolute layout of images and buttons placed in reference
 * units times Constants.scale, and a popup holding a medium-rectangle ad. The constructor also
 * creates the SoundManager and Vibrator kept in static fields, which listeners on the options and
 * board screens reach through this class. Buttons are wired to listener objects built in field
 * initializers with this view as owner. The ad starts loading at construction, and MainAdListener
 * calls showAdPopup once it arrives.
 */
package com.weltedor.bacteriaad;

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
import com.weltedor.game.ActionButton;
import com.weltedor.game.Constants;

public final class MainMenuView extends LinearLayout {

    AbsoluteLayout layout;
    public ZPocketBacteriaActivity activity;
    double scale;
    public Context context;
    public ImageView backgroundImage;
    DisplayMetrics metrics;
    /**
     * Every constructor call reassigns this, and it is null until the first menu is built.
     * Listeners on the options and board screens call play on it, so a menu must exist before they
     * run.
     */
    public static SoundManager sound = null;
    ImageView titleImage;
    ActionButton playButton;
    ActionButton playMode2Button;
    ActionButton optionsButton;
    ActionButton helpButton;
    ImageView leftImage;
    ImageView rightImage;
    /**
     * Filled from the system vibrator service in the constructor; ToggleVibrationListener vibrates
     * through it.
     */
    public static Vibrator vibrator = null;
    /**
     * In this class, set only by showAdPopup from the display's current pixel size.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Offsets that center the reference-size layout on the display, computed in showAdPopup.
     */
    int offsetX;
    int offsetY;
    public LinearLayout popupContent;
    public PopupWindow popup;

    public MainMenuView(Context context){
        super(context);
        // Copied once. Every position below is a reference-unit value times this scale, truncated
        // by the int cast; for example, 217 at scale 1.5 gives 325.5, which becomes 325.
        scale = Constants.scale;
        setGravity(Gravity.CENTER);
        layout = new AbsoluteLayout(context);
        // The inner layout has the reference size from Constants, and setGravity(CENTER) on this
        // LinearLayout centers it when the display size differs.
        addView(layout, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
        // The context must be a ZPocketBacteriaActivity, or this cast throws ClassCastException.
        activity = (ZPocketBacteriaActivity) context;
        this.context = context;
        sound = new SoundManager(context);
        vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        updateMetrics();
        backgroundImage = new ImageView(context);
        backgroundImage.setBackgroundResource(DrawableIds.menuBackground);
        layout.addView(backgroundImage, new AbsoluteLayout.LayoutParams
                (Constants.screenWidth, Constants.screenHeight, 0, 0));
        ActionButton infoClickButton = new ActionButton(context);
        // infoClickListener is already set here even though its field is declared below the
        // constructor, because Java runs all field initializers before the constructor body.
        infoClickButton.setOnClickListener(infoClickListener);
        // A 100 by 100 unit area at the top-left corner. Only the info listener is set on it, with
        // no backgrounds.
        layout.addView(infoClickButton, new AbsoluteLayout.LayoutParams
                ((int) (100.0D * scale), (int) (100.0D * scale), 0, 0));
        titleImage = new ImageView(getContext());
        titleImage.setBackgroundResource(DrawableIds.titleImage);
        layout.addView(titleImage, new AbsoluteLayout.LayoutParams
                ((int) (450.0D * scale), (int) (100.0D * scale), (int) (70.0D * scale), (int) (130.0D * scale)));
        playButton = new ActionButton(context);
        playButton.setBackgrounds(DrawableIds.playButton, DrawableIds.playButtonPressed);
        playButton.setOnClickListener(playClickListener);
        layout.addView(playButton, new AbsoluteLayout.LayoutParams
                ((int) (217.0D * scale), (int) (81.0D * scale), (int) (552.0D * scale), (int) (20.0D * scale)));
        // LayoutParams take width, height, x, y. The four 217 by 81 menu buttons stack at y 20,
        // 110, 200 and 290, 90 units apart, each with its own x.
        playMode2Button = new ActionButton(context);
        playMode2Button.setBackgrounds(DrawableIds.playMode2Button, DrawableIds.playMode2ButtonPressed);
        playMode2Button.setOnClickListener(playMode2ClickListener);
        layout.addView(playMode2Button, new AbsoluteLayout.LayoutParams((int) (217.0D * scale), (int) (81.0D * scale), (int) (550.0D * scale), (int) (110.0D * scale)));
        ActionButton closeMenuButton = new ActionButton(context);
        closeMenuButton.setBackgrounds(DrawableIds.closeMenuButton, DrawableIds.closeMenuButtonPressed);
        closeMenuButton.setOnClickListener(closeMenuListener);
        layout.addView(closeMenuButton, new AbsoluteLayout.LayoutParams((int) (217.0D * scale), (int) (81.0D * scale), (int) (576.0D * scale), (int) (200.0D * scale)));
        optionsButton = new ActionButton(context);
        optionsButton.setBackgrounds(DrawableIds.optionsButton, DrawableIds.optionsButtonPressed);
        optionsButton.setOnClickListener(optionsClickListener);
        layout.addView(optionsButton, new AbsoluteLayout.LayoutParams((int) (217.0D * scale), (int) (81.0D * scale), (int) (520.0D * scale), (int) (290.0D * scale)));
        // Created but never added to the layout.
        ActionButton leaderboardButton = new ActionButton(context);
        leaderboardButton.setBackgrounds(DrawableIds.leaderboardButton, DrawableIds.leaderboardButtonPressed);
        helpButton = new ActionButton(context);
        helpButton.setBackgrounds(DrawableIds.helpButton, DrawableIds.helpButtonPressed);
        helpButton.setOnClickListener(helpClickListener);
        // The help button is smaller, 160 by 83, and sits below that column at y 385.
        layout.addView(helpButton, new AbsoluteLayout.LayoutParams((int) (160.0D * scale), (int) (83.0D * scale), (int) (591.0D * scale), (int) (385.0D * scale)));
        leftImage = new ImageView(getContext());
        leftImage.setBackgroundResource(DrawableIds.leftImage);
        layout.addView(leftImage, new AbsoluteLayout.LayoutParams((int) (150.0D * scale), (int) (150.0D * scale), (int) (100.0D * scale), (int) (285.0D * scale)));
        rightImage = new ImageView(getContext());
        rightImage.setBackgroundResource(DrawableIds.rightImage);
        layout.addView(rightImage, new AbsoluteLayout.LayoutParams((int) (150.0D * scale), (int) (150.0D * scale), (int) (345.0D * scale), (int) (285.0D * scale)));
        popupContent = new LinearLayout(getContext());
        popupContent.setGravity(Gravity.CENTER);
        // Sized 550 by 400 units. The false argument makes the popup non-focusable, so it does not
        // take focus from the menu.
        popup = new PopupWindow(popupContent, (int) (550.0D * scale), (int) (400.0D * scale), false);
        popup.setAnimationStyle(android.R.style.Animation_Translucent);
        adView = new AdView(this.activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The popup content takes the ad's own size.
        this.popupContent.addView(adView, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
        // The listener is attached before loadAd, so even a quick load result reaches
        // MainAdListener.
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());

    }

    AdListener adListener = new MainAdListener(this);
    boolean mainEnabled = true;

    public InfoPanel infoPanel = new InfoPanel(this);
    boolean adsEnabled = true;
    public AdView adView = null;
    /**
     * Re-reads the display size on every call and places the popup's top-left corner at the origin
     * of the centered layout. For example, a 1280 by 720 display and a reference size of 800 by
     * 480 give offsets 240 and 120; a display smaller than the reference gives negative offsets.
     * If any of the three checks fails, nothing is shown.
     */
    public void showAdPopup(){
        if (adsEnabled && adView != null && popup != null) {
            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            offsetX = (screenWidth - Constants.screenWidth) / 2;
            offsetY = (screenHeight - Constants.screenHeight) / 2;
            popup.showAtLocation(layout, Gravity.NO_GRAVITY,
                    offsetX + 0, offsetY + 0);
            popup.update();
        }
    }

    /**
     * Caches the resource display metrics; the constructor calls it before any child view is
     * added.
     */
    public void updateMetrics(){
        metrics = getResources().getDisplayMetrics();
    }

    public View.OnClickListener infoClickListener = new InfoClickListener(this);

    public View.OnClickListener playClickListener = new PlayClickListener(this);

    public View.OnClickListener playMode2ClickListener = new PlayMode2ClickListener(this);

    /**
     * Starts true here; the info and play listeners check it before playing the click sound.
     */
    boolean soundOn = true;

    public View.OnClickListener closeMenuListener = new CloseMenuListener(this);

    public View.OnClickListener optionsClickListener = new OptionsClickListener(this);

    public View.OnClickListener leaderboardListener = new LeaderboardListener(this);

    public View.OnClickListener helpClickListener = new HelpClickListener(this);

    boolean vibrationOn = true;

}
