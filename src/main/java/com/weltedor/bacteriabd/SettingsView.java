/*
 * Builds the options screen as a fixed-size AbsoluteLayout centred in a LinearLayout, with toggle
 * buttons at scaled design coordinates for the sound, vibration, time and grid settings loaded
 * from private SharedPreferences. Each toggle's listener keeps this view as its owner, reads its
 * flags and buttons, and asks the ZOptionActivity to save the new value. After every button
 * exists, the constructor sets each toggle from the loaded values, so exactly one time button and
 * one grid button start selected.
 */
package com.weltedor.bacteriabd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.board.Constants;
import com.weltedor.board.ImageButton;
import com.weltedor.board.ToggleButton;

public final class SettingsView extends LinearLayout
{
	/**
	 * Listeners call this activity's save methods and finish, so the view must be built with a
	 * ZOptionActivity as its context.
	 */
	ZOptionActivity activity;
	
	AbsoluteLayout layout; 
	
	double scale = Constants.scale;
	
	/**
	 * These initial values are replaced in the constructor by the saved preferences, whose
	 * fallbacks are the same numbers.
	 */
	boolean soundOn = true;
	boolean vibrationOn = true;
	public int timeLimit	= 30;
	/**
	 * timeLimit and gridSize keep the values loaded at construction; the time and grid listeners
	 * save new choices through the activity without writing these fields.
	 */
	public int gridSize	= 8;
	
	ToggleButton soundButton;
	ToggleButton vibrationButton;
	ToggleButton timeTenButton;
	ToggleButton timeTwentyButton;
	ToggleButton timeThirtyButton;
	ToggleButton gridSixButton;
	ToggleButton gridEightButton;
	
	ImageButton noticeButton;
	
	/**
	 * Field initializers run before the constructor body, so every button below is wired to a
	 * listener that already exists.
	 */
	public View.OnClickListener exitListener 			= new ExitClickListener(this);
	public View.OnClickListener soundListener 		= new SoundToggleClickListener(this);
	public View.OnClickListener vibrationListener 	= new VibrationToggleClickListener(this);
	public View.OnClickListener timeTenListener 		= new TimeTenClickListener(this);
	public View.OnClickListener timeTwentyListener 	= new TimeTwentyClickListener(this);
	public View.OnClickListener timeThirtyListener 	= new TimeThirtyClickListener(this);
	public View.OnClickListener gridSixListener 		= new GridSixClickListener(this);
	public View.OnClickListener gridEightListener 	= new GridEightClickListener(this);
	public View.OnClickListener noticeListener 		= new NoticeClickListener(this);
	
	public SettingsView(Context c)
	{
		super(c);
		setGravity(Gravity.CENTER);
		
		layout = new AbsoluteLayout(c);
		AbsoluteLayout.LayoutParams ap = new AbsoluteLayout.LayoutParams(Constants.width, Constants.height, 0, 0);
		addView(layout, ap);
		
		// Throws ClassCastException if the context is not a ZOptionActivity; the cast has to come
		// before the preferences are read through it.
		activity = (ZOptionActivity)c;
		
		// Missing keys fall back to sound on, vibration on, 30 seconds and grid 8.
		SharedPreferences prefs = activity.getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);
		// A key missing from Constants.optionKey's preferences, for example after a rename, reads
		// back its fallback rather than failing.
		soundOn		= prefs.getBoolean("SOUND", true);
		vibrationOn	= prefs.getBoolean("VIBRATION", true);
		timeLimit		= prefs.getInt("TIME", 30);
		gridSize		= prefs.getInt("GRID", 8);
		
		// The background is set on the inner layout, so it covers only the design-size area and
		// not the whole screen.
		layout.setBackgroundResource(DrawableRes.optionBackground);
		
		// The close button sits at the top right of the design area, 88 by 113 units at x 710.
		ImageButton exitButton = new ImageButton(c);
		exitButton.setBackgrounds(DrawableRes.closeButton, DrawableRes.closeButtonPressed);
		exitButton.setOnClickListener(exitListener);
		layout.addView(exitButton, new AbsoluteLayout.LayoutParams((int)(88*scale), (int)(113*scale), (int)(710*scale), (int)(3*scale)));
		
		// Each ToggleButton gets three backgrounds; which one shows depends on the state set at
		// the end of the constructor.
		soundButton = new ToggleButton(c);
		soundButton.setBackgrounds(DrawableRes.soundNormal, DrawableRes.soundPressed, DrawableRes.soundSelected);
		soundButton.setOnClickListener(soundListener);
		layout.addView(soundButton, new AbsoluteLayout.LayoutParams((int)(218*scale), (int)(67*scale), (int)(100*scale), (int)(170*scale)));

		vibrationButton = new ToggleButton(c);
		vibrationButton.setBackgrounds(DrawableRes.vibrationNormal, DrawableRes.vibrationPressed, DrawableRes.vibrationSelected);
		vibrationButton.setOnClickListener(vibrationListener);
		layout.addView(vibrationButton, new AbsoluteLayout.LayoutParams((int)(262*scale), (int)(67*scale), (int)(365*scale), (int)(170*scale)));
		
		// A plain ImageView with no listener, placed beside the row of time buttons.
		ImageView timeLabel = new ImageView(getContext());
		timeLabel.setBackgroundResource(DrawableRes.timeLabel);
		layout.addView(timeLabel, new AbsoluteLayout.LayoutParams((int)(182*scale), (int)(67*scale), (int)(105*scale), (int)(290*scale)));
		
		// The three time buttons start 90 scaled units apart (x 360, 450 and 540) and are 71 wide,
		// which leaves a 19-unit gap between them.
		timeTenButton = new ToggleButton(c);
		timeTenButton.setBackgrounds(DrawableRes.time10Normal, DrawableRes.time10Pressed, DrawableRes.time10Selected);
		timeTenButton.setOnClickListener(timeTenListener);
		layout.addView(timeTenButton, new AbsoluteLayout.LayoutParams((int)(71*scale), (int)(93*scale), (int)(360*scale), (int)(270*scale)));
		
		timeTwentyButton = new ToggleButton(c);
		timeTwentyButton.setBackgrounds(DrawableRes.time20Normal, DrawableRes.time20Pressed, DrawableRes.time20Selected);
		timeTwentyButton.setOnClickListener(timeTwentyListener);
		layout.addView(timeTwentyButton, new AbsoluteLayout.LayoutParams((int)(71*scale), (int)(93*scale), (int)(450*scale), (int)(270*scale)));
		
		timeThirtyButton = new ToggleButton(c);
		timeThirtyButton.setBackgrounds(DrawableRes.time30Normal, DrawableRes.time30Pressed, DrawableRes.time30Selected);
		timeThirtyButton.setOnClickListener(timeThirtyListener);
		layout.addView(timeThirtyButton, new AbsoluteLayout.LayoutParams((int)(71*scale), (int)(93*scale), (int)(540*scale), (int)(270*scale)));
		
		// The two grid buttons start 110 units apart (x 360 and 470) and are each 100 wide.
		gridSixButton = new ToggleButton(c);
		gridSixButton.setBackgrounds(DrawableRes.grid6, DrawableRes.grid6Pressed, DrawableRes.grid6Checked);
		gridSixButton.setOnClickListener(gridSixListener);
		layout.addView(gridSixButton, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(80*scale), (int)(360*scale), (int)(375*scale)));
		
		gridEightButton = new ToggleButton(c);
		gridEightButton.setBackgrounds(DrawableRes.grid8, DrawableRes.grid8Pressed, DrawableRes.grid8Checked);
		gridEightButton.setOnClickListener(gridEightListener);
		layout.addView(gridEightButton, new AbsoluteLayout.LayoutParams((int)(100*scale), (int)(80*scale), (int)(470*scale), (int)(375*scale)));
		

		// Uses one drawable for both background arguments and sits at the lower left, x 20 and y
		// 440.
		noticeButton = new ImageButton(c);
		noticeButton.setBackgrounds(DrawableRes.noticeLabel, DrawableRes.noticeLabel);
		noticeButton.setOnClickListener(noticeListener);
		layout.addView(noticeButton, new AbsoluteLayout.LayoutParams((int)(200*scale), (int)(50*scale), (int)(20*scale), (int)(440*scale)));
		
		// States are applied only after every button exists; the listeners set the same states
		// again on each tap.
		soundButton.setState(soundOn);
		vibrationButton.setState(vibrationOn);
		// As in the game, any saved grid other than 6 shows the 8x8 button on.
		gridSixButton.setState(gridSize == 6);
		gridEightButton.setState(gridSize != 6);
		
		// Only 10 and 20 select their own button. Any other value, such as the default 30 or a
		// stored 15, selects the thirty button.
		if(timeLimit == 10)
		{
			timeTenButton.setState(true);
			timeTwentyButton.setState(false);
			timeThirtyButton.setState(false);
		}
		else if(timeLimit == 20)
		{
			timeTenButton.setState(false);
			timeTwentyButton.setState(true);
			timeThirtyButton.setState(false);
		}
		else
		{
			timeTenButton.setState(false);
			timeTwentyButton.setState(false);
			timeThirtyButton.setState(true);
		}
	}
}
