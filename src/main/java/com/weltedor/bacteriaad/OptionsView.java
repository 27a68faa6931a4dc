/*
 * Builds the options screen, where sound, vibration, a time of 10, 20 or 30 and a grid of 6 or 8
 * are chosen with toggle buttons on a fixed-size absolute layout. The constructor loads the saved
 * values from SharedPreferences, lays out every control in reference units times Constants.scale,
 * and then checks the buttons that match the loaded values. Clicks go to listener objects built in
 * field initializers. Those listeners read and flip this view's fields, call the hosting
 * activity's save methods and update which toggles are checked.
 */
package com.weltedor.bacteriaad;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.game.ActionButton;
import com.weltedor.game.Constants;
import com.weltedor.game.ToggleButton;

public final class OptionsView extends LinearLayout {

    double scale;
    /**
     * The sound and vibration listeners flip these flags, and every options listener checks
     * soundOn before playing the click sound.
     */
    boolean soundOn;
    boolean vibrationOn;
    ToggleButton soundButton;
    ToggleButton vibrationButton;
    ToggleButton grid6Button;
    ToggleButton grid8Button;
    ToggleButton time10Button;
    ToggleButton time20Button;
    ToggleButton time30Button;
    ActionButton webNoticeButton;
    /**
     * The hosting activity, which provides saveSound, saveVibration, saveTime and saveGridSize to
     * the listeners.
     */
    ZOptionActivity activity;
    /**
     * time and grid hold the values loaded at construction. The select listeners save through the
     * activity and do not write these fields.
     */
    public int time;
    public int grid;
    AbsoluteLayout layout;

    public OptionsView(Context context) {
        super(context);
        scale = Constants.scale;
        // The preference reads below overwrite these defaults and fall back to the same values
        // when a key is missing.
        soundOn = true;
        vibrationOn = true;
        time = 30;
        grid = 8;
        setGravity(Gravity.CENTER);
        this.layout = new AbsoluteLayout(context);
        // The layout has the fixed reference size and is centered on the display by this
        // LinearLayout's gravity.
        addView(this.layout, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
        // The context must be a ZOptionActivity; any other context makes this cast throw.
        this.activity = ((ZOptionActivity) context);
        // Reads the private preferences file named Constants.optionKey. On first run the keys
        // SOUND, VIBRATION, TIME and GRID default to true, true, 30 and 8.
        SharedPreferences prefs = this.activity.getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);
        this.soundOn = prefs.getBoolean("SOUND", true);
        this.vibrationOn = prefs.getBoolean("VIBRATION", true);
        this.time = prefs.getInt("TIME", 30);
        this.grid = prefs.getInt("GRID", 8);
        this.layout.setBackgroundResource(DrawableIds.optionsBackground);
        ActionButton closeButton = new ActionButton(context);
        closeButton.setBackgrounds(DrawableIds.closeButton, DrawableIds.closeButtonPressed);
        // closeListener is already non-null here even though it is declared after the constructor,
        // because field initializers run before the constructor body.
        closeButton.setOnClickListener(closeListener);
        // LayoutParams take width, height, x, y. The close button is 88 by 113 units at x 710, y
        // 3, so at scale 2 it becomes 176 by 226 pixels at 1420, 6.
        this.layout.addView(closeButton, new AbsoluteLayout.LayoutParams((int) (88.0D * this.scale), (int) (113.0D * this.scale), (int) (710.0D * this.scale), (int) (3.0D * this.scale)));
        this.soundButton = new ToggleButton(context);
        this.soundButton.setBackgrounds(DrawableIds.soundOptionNormal, DrawableIds.soundOptionPressed, DrawableIds.soundOptionSelected);
        this.soundButton.setOnClickListener(this.soundListener);
        this.layout.addView(this.soundButton, new AbsoluteLayout.LayoutParams((int) (218.0D * this.scale), (int) (67.0D * this.scale), (int) (100.0D * this.scale), (int) (170.0D * this.scale)));
        this.vibrationButton = new ToggleButton(context);
        this.vibrationButton.setBackgrounds(DrawableIds.vibrationOptionNormal, DrawableIds.vibrationOptionPressed, DrawableIds.vibrationOptionSelected);
        this.vibrationButton.setOnClickListener(this.vibrationListener);
        this.layout.addView(this.vibrationButton, new AbsoluteLayout.LayoutParams((int) (262.0D * this.scale), (int) (67.0D * this.scale), (int) (365.0D * this.scale), (int) (170.0D * this.scale)));
        ImageView timeLabel = new ImageView(getContext());
        timeLabel.setBackgroundResource(DrawableIds.timeLabel);
        this.layout.addView(timeLabel, new AbsoluteLayout.LayoutParams((int) (182.0D * this.scale), (int) (67.0D * this.scale), (int) (105.0D * this.scale), (int) (290.0D * this.scale)));
        // The three time buttons share the row at y 270, 90 units apart at x 360, 450 and 540, to
        // the right of the time label at x 105.
        this.time10Button = new ToggleButton(context);
        this.time10Button.setBackgrounds(DrawableIds.time10Normal, DrawableIds.time10Pressed, DrawableIds.time10Selected);
        this.time10Button.setOnClickListener(this.time10Listener);
        this.layout.addView(this.time10Button, new AbsoluteLayout.LayoutParams((int) (71.0D * this.scale), (int) (93.0D * this.scale), (int) (360.0D * this.scale), (int) (270.0D * this.scale)));
        this.time20Button = new ToggleButton(context);
        this.time20Button.setBackgrounds(DrawableIds.time20Normal, DrawableIds.time20Pressed, DrawableIds.time20Selected);
        this.time20Button.setOnClickListener(this.time20Listener);
        this.layout.addView(this.time20Button, new AbsoluteLayout.LayoutParams((int) (71.0D * this.scale), (int) (93.0D * this.scale), (int) (450.0D * this.scale), (int) (270.0D * this.scale)));
        this.time30Button = new ToggleButton(context);
        this.time30Button.setBackgrounds(DrawableIds.time30Normal, DrawableIds.time30Pressed, DrawableIds.time30Selected);
        this.time30Button.setOnClickListener(this.time30Listener);
        this.layout.addView(this.time30Button, new AbsoluteLayout.LayoutParams((int) (71.0D * this.scale), (int) (93.0D * this.scale), (int) (540.0D * this.scale), (int) (270.0D * this.scale)));
        this.grid6Button = new ToggleButton(context);
        this.grid6Button.setBackgrounds(DrawableIds.grid6Toggle1, DrawableIds.grid6Toggle2, DrawableIds.grid6Toggle3);
        this.grid6Button.setOnClickListener(this.grid6Listener);
        // The two grid buttons are 110 reference units apart on the row at y 375.
        this.layout.addView(this.grid6Button, new AbsoluteLayout.LayoutParams((int) (100.0D * this.scale), (int) (80.0D * this.scale), (int) (360.0D * this.scale), (int) (375.0D * this.scale)));
        this.grid8Button = new ToggleButton(context);
        this.grid8Button.setBackgrounds(DrawableIds.grid8Toggle1, DrawableIds.grid8Toggle2, DrawableIds.grid8Toggle3);
        this.grid8Button.setOnClickListener(this.grid8Listener);
        this.layout.addView(this.grid8Button, new AbsoluteLayout.LayoutParams((int) (100.0D * this.scale), (int) (80.0D * this.scale), (int) (470.0D * this.scale), (int) (375.0D * this.scale)));
        this.webNoticeButton = new ActionButton(context);
        this.webNoticeButton.setBackgrounds(DrawableIds.webNoticeButton, DrawableIds.webNoticeButton);
        this.webNoticeButton.setOnClickListener(this.webNoticeListener);
        // The web notice button sits at the bottom left, 200 by 50 units at x 20, y 440.
        this.layout.addView(this.webNoticeButton, new AbsoluteLayout.LayoutParams((int) (200.0D * this.scale), (int) (50.0D * this.scale), (int) (20.0D * this.scale), (int) (440.0D * this.scale)));
        // Checked states are set only after every button exists, and they come from the loaded
        // preference values.
        this.soundButton.setActive(this.soundOn);
        this.vibrationButton.setActive(this.vibrationOn);
        // Only exactly 10 or 20 checks those buttons. Any other stored time, such as 15 or 0,
        // falls through and checks the 30 button, which matches the default of 30.
        if (this.time == 10){
            this.time10Button.setActive(true);
            this.time20Button.setActive(false);
            this.time30Button.setActive(false);
        } else if (this.time == 20){
            this.time10Button.setActive(false);
            this.time20Button.setActive(true);
            this.time30Button.setActive(false);
        } else {
            this.time10Button.setActive(false);
            this.time20Button.setActive(false);
            this.time30Button.setActive(true);
        }
        // The game plays 6x6 only for a stored 6, so any other value checks the 8 button.
        this.grid6Button.setActive(this.grid == 6);
        this.grid8Button.setActive(this.grid != 6);

    }

    /**
     * Each listener holds this view and reaches its buttons and activity through package-private
     * fields.
     */
    public View.OnClickListener closeListener = new CloseOptionsListener(this);

    public View.OnClickListener soundListener = new ToggleSoundListener(this);

    public View.OnClickListener vibrationListener = new ToggleVibrationListener(this);

    public View.OnClickListener time10Listener = new SelectTime10Listener(this);

    public View.OnClickListener time20Listener = new SelectTime20Listener(this);

    public View.OnClickListener time30Listener = new SelectTime30Listener(this);

    public View.OnClickListener grid6Listener = new SelectGrid6Listener(this);

    public View.OnClickListener grid8Listener = new SelectGrid8Listener(this);

    public View.OnClickListener webNoticeListener = new OpenWebNoticeListener(this);

}
