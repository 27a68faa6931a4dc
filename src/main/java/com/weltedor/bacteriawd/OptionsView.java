/*
 * Builds the options screen and reflects the stored settings on it. The constructor reads sound,
 * vibration, time limit and grid size from the private preferences file named by
 * Constants.optionKey, falling back to true, true, 30 and 8. It then lays out a close button,
 * toggle buttons and a notice button at scaled design coordinates, and sets each toggle's checked
 * state from those values. Clicks go to the listener objects in the fields at the end of the
 * class. These change soundOn, vibrationOn and the button states on this view, and save through
 * its ZOptionActivity.
 */
package com.weltedor.bacteriawd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.board2.Constants;
import com.weltedor.board2.ToggleButton;
import com.weltedor.board2.ToggleButton2;

public final class OptionsView extends LinearLayout
{
	/**
	 * Taken from the constructing context by a cast, so the view must be created by a
	 * ZOptionActivity; the listeners call its save methods.
	 */
	ZOptionActivity activity;
	AbsoluteLayout layout;

	ToggleButton2 soundButton;
	ToggleButton2 vibrationButton;
	ToggleButton2 timeTenButton;
	ToggleButton2 timeTwentyButton;
	ToggleButton2 timeThirtyButton;
	ToggleButton2 gridSixButton;
	ToggleButton2 gridEightButton;
	ToggleButton noticeButton;

	/**
	 * Design units times scale give pixels; at scale 2.0, for example, the 71x93 time buttons
	 * become 142x186.
	 */
	double scale = Constants.scale;
	/**
	 * These field defaults are overwritten in the constructor by the stored values, or by the same
	 * defaults when nothing is stored.
	 */
	boolean soundOn = true;
	boolean vibrationOn = true;

	public int timeLimit = 30;

	public int gridSize = 8;

	public OptionsView(Context context)
	{
		super(context);

		setGravity(Gravity.CENTER);

		layout = new AbsoluteLayout(context);
		this.addView(layout, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
		activity = (ZOptionActivity)context;

		// The key names must match those the activity's save methods write.
		SharedPreferences prefs = activity.getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);
		soundOn = prefs.getBoolean("SOUND", true);
		vibrationOn = prefs.getBoolean("VIBRATION", true);
		timeLimit = prefs.getInt("TIME", 30);
		gridSize = prefs.getInt("GRID", 8);

		layout.setBackgroundResource(DrawableRes.e);

		ToggleButton closeBTN = new ToggleButton(context);
		closeBTN.enable(DrawableRes.k, DrawableRes.l);
		closeBTN.setOnClickListener(closeListener);
		layout.addView(closeBTN, new AbsoluteLayout.LayoutParams((int)(88*scale), (int)(113*scale), (int)(710*scale), (int)(3*scale)));

		soundButton = new ToggleButton2(context);
		soundButton.setBackgrounds(DrawableRes.aM, DrawableRes.aN, DrawableRes.aO);
		soundButton.setOnClickListener(soundListener);
		layout.addView(soundButton, new AbsoluteLayout.LayoutParams((int)(218*scale), (int)(67*scale), (int)(100*scale), (int)(170*scale)));

		vibrationButton = new ToggleButton2(context);
		vibrationButton.setBackgrounds(DrawableRes.aZ, DrawableRes.ba, DrawableRes.bb);
		vibrationButton.setOnClickListener(vibrationListener);		
		layout.addView(vibrationButton, new AbsoluteLayout.LayoutParams((int)(262*scale), (int)(67*scale), (int)(365*scale), (int)(170*scale)));

		ImageView timeLimitImage = new ImageView(getContext());
		timeLimitImage.setBackgroundResource(DrawableRes.aP);
		layout.addView(timeLimitImage, new AbsoluteLayout.LayoutParams((int)(182*scale), (int)(67*scale), (int)(105*scale), (int)(290*scale)));

		timeTenButton = new ToggleButton2(context);
		timeTenButton.setBackgrounds(DrawableRes.aQ, DrawableRes.aR, DrawableRes.aS);
		timeTenButton.setOnClickListener(timeTenListener);
		layout.addView(timeTenButton, new AbsoluteLayout.LayoutParams((int)(71*scale), (int)(93*scale), (int)(360*scale), (int)(270*scale)));

		timeTwentyButton = new ToggleButton2(context);
		timeTwentyButton.setBackgrounds(DrawableRes.aT, DrawableRes.aU, DrawableRes.aV);
		timeTwentyButton.setOnClickListener(timeTwentyListener);
		layout.addView(timeTwentyButton, new AbsoluteLayout.LayoutParams((int)(71*scale), (int)(93*scale), (int)(450*scale), (int)(270*scale)));

		timeThirtyButton = new ToggleButton2(context);
		timeThirtyButton.setBackgrounds(DrawableRes.aW, DrawableRes.aX, DrawableRes.aY);
		timeThirtyButton.setOnClickListener(timeThirtyListener);
		layout.addView(timeThirtyButton, new AbsoluteLayout.LayoutParams((int)(71*scale), (int)(93*scale), (int)(540*scale), (int)(270*scale)));

		gridSixButton = new ToggleButton2(context);
		gridSixButton.setBackgrounds(DrawableRes.grid6Normal, DrawableRes.grid6Pressed, DrawableRes.grid6Checked);
		gridSixButton.setOnClickListener(gridSixListener);
		layout.addView(gridSixButton, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(80*scale), (int)(360*scale), (int)(375*scale)));

		gridEightButton = new ToggleButton2(context);
		gridEightButton.setBackgrounds(DrawableRes.grid8Normal, DrawableRes.grid8Pressed, DrawableRes.grid8Checked);
		gridEightButton.setOnClickListener(gridEightListener);
		layout.addView(gridEightButton, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(80*scale), (int)(480*scale), (int)(375*scale)));

		noticeButton = new ToggleButton(context);
		// Both states use the same drawable, so the notice button looks the same whether pressed
		// or not.
		noticeButton.enable(DrawableRes.a, DrawableRes.a);
		noticeButton.setOnClickListener(noticeListener);
		layout.addView(noticeButton, new AbsoluteLayout.LayoutParams((int)(200*scale), (int)(50*scale), (int)(20*scale), (int)(440*scale)));

		soundButton.setChecked(soundOn);

		vibrationButton.setChecked(vibrationOn);

		// As on the game screen, only a stored 6 checks the six-grid button.
		gridSixButton.setChecked(gridSize == 6);
		// A stored 7, for instance, gives false for the six button and true here.
		gridEightButton.setChecked(gridSize != 6);

		// Exactly one time button ends up checked. A stored 10 or 20 picks its own button, and any
		// other value, such as 15 or the default 30, checks the thirty button.
		if (timeLimit == 10) {
			timeTenButton.setChecked(true);
			timeTwentyButton.setChecked(false);
			timeThirtyButton.setChecked(false);
		} else if (timeLimit == 20) {
			timeTenButton.setChecked(false);
			timeTwentyButton.setChecked(true);
			timeThirtyButton.setChecked(false);
		} else {
			timeTenButton.setChecked(false);
			timeTwentyButton.setChecked(false);
			timeThirtyButton.setChecked(true);
		}
	}

	/**
	 * Assigned before the constructor body runs, since field initializers execute first, so every
	 * button gets a non-null listener.
	 */
	public View.OnClickListener closeListener = new CloseOptionsListener(this);

	public View.OnClickListener soundListener = new SoundToggleListener(this);

	public View.OnClickListener vibrationListener = new VibrationToggleListener2(this);

	public View.OnClickListener timeTenListener = new TimeTenListener2(this);

	public View.OnClickListener timeTwentyListener = new TimeTwentyListener2(this);

	public View.OnClickListener timeThirtyListener = new TimeThirtyListener2(this);

	public View.OnClickListener gridSixListener = new GridSixListener2(this);

	public View.OnClickListener gridEightListener = new GridEightListener(this);

	public View.OnClickListener noticeListener = new NoticeListener(this);
}
