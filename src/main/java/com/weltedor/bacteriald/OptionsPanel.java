/*
 * Builds the options screen: it loads saved sound, vibration, time-limit and grid-size settings
 * from a private SharedPreferences file and lays out image buttons at scaled design coordinates on
 * a fixed-size AbsoluteLayout. Each toggle is then set to match the loaded values. Each listener
 * is given this panel and, on click, saves the new choice through the ZOptionActivity held in
 * activity, then re-toggles the buttons of its group so that group shows one selection.
 */
package com.weltedor.bacteriald;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.game3.GameConfig;
import com.weltedor.game3.TileButton;
import com.weltedor.game3.ToggleButton;

//!!! Generates & defines layout of the game's options
//!!! Creates the VIEW of the game's options
public final class OptionsPanel extends LinearLayout {
	
	public View.OnClickListener exitListener, soundListener, vibrationListener, tenSecondListener, twentySecondListener, thirtySecondListener, sixGridListener, eightGridListener, noticeListener;
	
	double scale = GameConfig.scale;
	
	/**
	 * The time listeners write 10, 20 or 30 and the grid listeners 6 or 8; other stored values
	 * still load, and the toggle code at the end maps them.
	 */
	public int timeLimit;
	public int gridSize;
	boolean soundOn, vibrationOn;

	
	AbsoluteLayout layout;
	ToggleButton soundToggle, vibrationToggle, timeTenToggle, timeTwentyToggle, timeThirtyToggle, sixGridButton, eightGridButton;
	TileButton noticeButton;
	ZOptionActivity activity;
	
	public OptionsPanel(Context pContext) {
		
		super(pContext);
		
		// These defaults are overwritten once the preferences are read, which use the same values
		// as fallbacks.
		soundOn = true;
		vibrationOn = true;
		
		timeLimit = 30;
		gridSize = 8;
		
		// Listeners get this panel before activity and the toggle buttons are assigned; this works
		// because they read those fields only when clicked, after the constructor has finished.
		exitListener = new ExitClickListener(this);
		soundListener = new ToggleSoundOptionListener(this);
		vibrationListener = new ToggleVibrationListener(this);
		tenSecondListener = new TimeTenListener(this);
		twentySecondListener = new TimeTwentyListener(this);
		thirtySecondListener = new TimeThirtyListener(this);
		sixGridListener = new SixGridListener(this);
		eightGridListener = new EightGridListener(this);
		noticeListener = new NoticeClickListener(this);
		
		setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(pContext);

		// The content area is GameConfig.width by GameConfig.height, and the CENTER gravity
		// centres it within the panel.
		addView(layout, new AbsoluteLayout.LayoutParams(GameConfig.width, GameConfig.height, 0, 0));

        //!!! Sets the pContext so that the panel can interact with the calling activity
		activity = (ZOptionActivity) pContext;
		
		//!!! Loads saved settings
		SharedPreferences lSP = activity.getSharedPreferences(GameConfig.optionKey, Context.MODE_PRIVATE);
		// pContext must be a ZOptionActivity or the cast above throws. Keys missing on first run
		// give sound on, vibration on, 30 s and grid 8.
		soundOn = lSP.getBoolean("SOUND", true);
		vibrationOn = lSP.getBoolean("VIBRATION", true);
		timeLimit = lSP.getInt("TIME", 30);
		gridSize = lSP.getInt("GRID", 8);

		// The layout itself carries the background, so every button added afterwards draws on top
		// of it.
		layout.setBackgroundResource(DrawableIds.options_background);

		//!!! Back button
		TileButton lButton = new TileButton(pContext);
		lButton.setBackgrounds(DrawableIds.back_button, DrawableIds.back_button_pressed);
		lButton.setOnClickListener(exitListener);
		// Its listener finishes the activity, which returns to the screen that started it.
		layout.addView(lButton, new AbsoluteLayout.LayoutParams((int) (88 * scale), (int) (113 * scale), (int) (710 * scale), (int) (3 * scale)));
		
		//!!! Sound toggle
		soundToggle = new ToggleButton(pContext);
		soundToggle.setImages(DrawableIds.sound_option, DrawableIds.sound_option_pressed, DrawableIds.sound_option_selected);
		soundToggle.setOnClickListener(soundListener);
		layout.addView(soundToggle, new AbsoluteLayout.LayoutParams((int) (218 * scale), (int) (67 * scale), (int) (100 * scale), (int) (170 * scale)));
	
		//!!! Vibration toggle
		vibrationToggle = new ToggleButton(pContext);
		vibrationToggle.setImages(DrawableIds.vibration_option, DrawableIds.vibration_option_pressed, DrawableIds.vibration_option_selected);
		vibrationToggle.setOnClickListener(vibrationListener);
		layout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams((int) (262 * scale), (int) (67 * scale), (int) (365 * scale), (int) (170 * scale)));
	
		//!!! Time text
		ImageView lTimeText = new ImageView(getContext());
		lTimeText.setBackgroundResource(DrawableIds.time_label);
		layout.addView(lTimeText, new AbsoluteLayout.LayoutParams((int) (182 * scale), (int) (67 * scale), (int) (105 * scale), (int) (290 * scale)));
	
		//!!! Time toggles
		timeTenToggle = new ToggleButton(pContext);
		timeTenToggle.setImages(DrawableIds.time_10_option, DrawableIds.time_10_option_pressed, DrawableIds.time_10_option_selected);
		timeTenToggle.setOnClickListener(tenSecondListener);
		// The three time toggles share the row at y 270, spaced 90 design units apart at x 360,
		// 450 and 540; with scale 2 the ten toggle sits at pixel 720, 540.
		layout.addView(timeTenToggle, new AbsoluteLayout.LayoutParams((int) (71 * scale), (int) (93 * scale), (int) (360 * scale), (int) (270 * scale)));

		timeTwentyToggle = new ToggleButton(pContext);
		timeTwentyToggle.setImages(DrawableIds.time_20_option, DrawableIds.time_20_option_pressed, DrawableIds.time_20_option_selected);
		timeTwentyToggle.setOnClickListener(twentySecondListener);
		layout.addView(timeTwentyToggle, new AbsoluteLayout.LayoutParams((int) (71 * scale), (int) (93 * scale), (int) (450 * scale), (int) (270 * scale)));

		timeThirtyToggle = new ToggleButton(pContext);
		timeThirtyToggle.setImages(DrawableIds.time_30_option, DrawableIds.time_30_option_pressed, DrawableIds.time_30_option_selected);
		timeThirtyToggle.setOnClickListener(thirtySecondListener);
		layout.addView(timeThirtyToggle, new AbsoluteLayout.LayoutParams((int) (71 * scale), (int) (93 * scale), (int) (540 * scale), (int) (270 * scale)));
		
		//!!! Grid toggles, in the game menu's grid button images and size
		sixGridButton = new ToggleButton(pContext);
		sixGridButton.setImages(DrawableIds.grid6Normal, DrawableIds.grid6Pressed, DrawableIds.grid6Selected);
		sixGridButton.setOnClickListener(sixGridListener);
		layout.addView(sixGridButton, new AbsoluteLayout.LayoutParams((int) (100 * scale), (int) (80 * scale), (int) (360 * scale), (int) (375 * scale)));

		eightGridButton = new ToggleButton(pContext);
		eightGridButton.setImages(DrawableIds.grid8Normal, DrawableIds.grid8Pressed, DrawableIds.grid8Selected);
		eightGridButton.setOnClickListener(eightGridListener);
		layout.addView(eightGridButton, new AbsoluteLayout.LayoutParams((int) (100 * scale), (int) (80 * scale), (int) (470 * scale), (int) (375 * scale)));
		
		
		//!!! Notice button
		noticeButton = new TileButton(pContext);
		noticeButton.setBackgrounds(DrawableIds.notice_button, DrawableIds.notice_button);
		noticeButton.setOnClickListener(noticeListener);
		// Its listener starts WebNoticeActivity with the same enter and exit animations used
		// elsewhere.
		layout.addView(noticeButton, new AbsoluteLayout.LayoutParams((int) (200 * scale), (int) (50 * scale), (int) (20 * scale), (int) (440 * scale)));

		
		//!!! Notify the ToggleButton class of the current settings
		soundToggle.setToggled(soundOn);
		vibrationToggle.setToggled(vibrationOn);
		// Only an exact 10 or 20 selects those toggles; any other stored time, such as 15, selects
		// the thirty toggle while timeLimit keeps the stored 15.
		if (timeLimit == 10) {
			timeTenToggle.setToggled(true);
			timeTwentyToggle.setToggled(false);
			timeThirtyToggle.setToggled(false);
		}
		else if (timeLimit == 20) {
			timeTenToggle.setToggled(false);
			timeTwentyToggle.setToggled(true);
			timeThirtyToggle.setToggled(false);
		}
		else {
			timeTenToggle.setToggled(false);
			timeTwentyToggle.setToggled(false);
			timeThirtyToggle.setToggled(true);
		}		
		// The game lays out 6 by 6 only for a stored 6; any other value is 8 by 8.
		sixGridButton.setToggled(gridSize == 6);
		// The two grid toggles always take opposite values, so exactly one is selected for any
		// gridSize.
		eightGridButton.setToggled(gridSize != 6);
	}//end constructor
	
}//end OptionsPanel
