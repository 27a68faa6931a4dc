/*
 * Builds the options screen: a centered Config.width by Config.height absolute layout with a close
 * button, sound and vibration toggles, three time-limit toggles, two grid-size toggles and a web
 * notice button, all placed at design coordinates times Config.scale. The constructor loads the
 * saved settings from the SharedPreferences file named by Config.optionKey, then sets each
 * toggle's checked state from them. Each control's listener keeps a reference to this view,
 * changes its toggles and fields, and saves through the ZOptionActivity. The Context passed in
 * must be that activity, because the constructor casts it.
 */
package com.weltedor.bacteriahd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.game2.Config;
import com.weltedor.game2.SelectableButton;
import com.weltedor.game2.ToggleButton;

//option screen
public final class OptionsView extends LinearLayout
{
	double scale=Config.scale;
	/**
	 * The constructor overwrites these defaults from preferences; the listeners flip this flag and
	 * check it before playing the click sound.
	 */
	boolean soundEnabled=true;
	boolean vibrationEnabled=true;
	/**
	 * Only 10 and 20 select their own toggle; any other stored value shows the 30 toggle checked.
	 */
	public int timeLimit=30;
	/**
	 * A value of 6 checks the six toggle; any other value checks the eight toggle.
	 */
	public int gridSize=8;
	
	AbsoluteLayout layout;
	/**
	 * ZOptionActivity handles persistence; listeners call its saveTime, saveGridSize, saveSound
	 * and saveVibration.
	 */
	ZOptionActivity activity;
	
	ToggleButton soundToggle;
	ToggleButton vibrationToggle;
	ToggleButton time10Toggle;
	ToggleButton time20Toggle;
	ToggleButton time30Toggle;
	ToggleButton gridSixToggle;
	ToggleButton gridEightToggle;
	SelectableButton webNoticeButton;
	
	/**
	 * Field initializers run before the constructor body, so these listeners, each holding this
	 * view, exist before any button is created.
	 */
	public View.OnClickListener closeListener=new FinishActivityListener(this);
	public View.OnClickListener soundToggleListener=new ToggleSoundListener(this);
	public View.OnClickListener vibrationToggleListener=new ToggleVibrationListener(this);
	public View.OnClickListener time10Listener=new SetTime10Listener(this);
	public View.OnClickListener time20Listener=new SetTime20Listener(this);
	public View.OnClickListener time30Listener=new SetTime30Listener(this);
	public View.OnClickListener gridSixListener=new SetGridSixListener(this);
	public View.OnClickListener gridEightListener=new SetGridEightListener(this);
	public View.OnClickListener webNoticeListener=new OpenNoticeListener(this);
	
	public OptionsView(Context c)
	{
		super(c);
		
		setGravity(Gravity.CENTER);
		
		//layout
		layout=new AbsoluteLayout(c);
		// The inner layout has the fixed design size, and setGravity centers it within this view.
		AbsoluteLayout.LayoutParams params=new AbsoluteLayout.LayoutParams(Config.width,Config.height,0,0);
		addView(layout,params);
		
		//references
		activity=(ZOptionActivity)c;
		
		//get preference information
		SharedPreferences prefs=activity.getSharedPreferences(Config.optionKey,Context.MODE_PRIVATE);
		// Missing keys fall back to sound on, vibration on, time 30 and grid 8, the same as the
		// field defaults; the file is opened in private mode.
		soundEnabled=prefs.getBoolean("SOUND",true);
		vibrationEnabled=prefs.getBoolean("VIBRATION",true);
		timeLimit=prefs.getInt("TIME",30);
		gridSize=prefs.getInt("GRID",8);

		//add background
		layout.setBackgroundResource(DrawableRes.optionBackground);
		
		//add close button
		SelectableButton closeButton=new SelectableButton(c);
		closeButton.setBackgrounds(DrawableRes.closeNormal,DrawableRes.closePressed);
		closeButton.setOnClickListener(closeListener);
		layout.addView(closeButton,new AbsoluteLayout.LayoutParams((int)(88*scale),(int)(113*scale),(int)(710*scale),(int)(3*scale)));
		
		//add sound toggle
		soundToggle=new ToggleButton(c);
		soundToggle.setImages(DrawableRes.soundNormal,DrawableRes.soundPressed,DrawableRes.soundChecked);
		soundToggle.setOnClickListener(soundToggleListener);
		layout.addView(soundToggle,new AbsoluteLayout.LayoutParams((int)(218*scale),(int)(67*scale),(int)(100*scale),(int)(170*scale)));
		
		//add vibration
		vibrationToggle=new ToggleButton(c);
		vibrationToggle.setImages(DrawableRes.vibrationNormal,DrawableRes.vibrationPressed,DrawableRes.vibrationChecked);
		vibrationToggle.setOnClickListener(vibrationToggleListener);
		layout.addView(vibrationToggle,new AbsoluteLayout.LayoutParams((int)(262*scale),(int)(67*scale),(int)(365*scale),(int)(170*scale)));
		
		//add timer text
		ImageView timerText=new ImageView(getContext());
		timerText.setBackgroundResource(DrawableRes.timerLabel);
		layout.addView(timerText,new AbsoluteLayout.LayoutParams((int)(182*scale),(int)(67*scale),(int)(105*scale),(int)(290*scale)));
		
		//add 10 time limit
		time10Toggle=new ToggleButton(c);
		time10Toggle.setImages(DrawableRes.time10Normal,DrawableRes.time10Pressed,DrawableRes.time10Checked);
		time10Toggle.setOnClickListener(time10Listener);
		// The three time toggles sit in one row, 90 design units apart, at x 360, 450 and 540.
		layout.addView(time10Toggle,new AbsoluteLayout.LayoutParams((int)(71*scale),(int)(93*scale),(int)(360*scale),(int)(270*scale)));
		
		//add 20 time limit
		time20Toggle=new ToggleButton(c);
		time20Toggle.setImages(DrawableRes.time20Normal,DrawableRes.time20Pressed,DrawableRes.time20Checked);
		time20Toggle.setOnClickListener(time20Listener);
		layout.addView(time20Toggle,new AbsoluteLayout.LayoutParams((int)(71*scale),(int)(93*scale),(int)(450*scale),(int)(270*scale)));
		
		//add 30 time limit
		time30Toggle=new ToggleButton(c);
		time30Toggle.setImages(DrawableRes.time30Normal,DrawableRes.time30Pressed,DrawableRes.time30Checked);
		time30Toggle.setOnClickListener(time30Listener);
		layout.addView(time30Toggle,new AbsoluteLayout.LayoutParams((int)(71*scale),(int)(93*scale),(int)(540*scale),(int)(270*scale)));
		
		//add grid size toggles
		gridSixToggle=new ToggleButton(c);
		gridSixToggle.setImages(DrawableRes.grid6Option,DrawableRes.grid6OptionPressed,DrawableRes.grid6OptionChecked);
		gridSixToggle.setOnClickListener(gridSixListener);
		// The grid toggles share a row below the time toggles, at x 360 and 477.
		layout.addView(gridSixToggle,new AbsoluteLayout.LayoutParams((int)(100*scale),(int)(80*scale),(int)(360*scale),(int)(375*scale)));
		gridEightToggle=new ToggleButton(c);
		gridEightToggle.setImages(DrawableRes.grid8Option,DrawableRes.grid8OptionPressed,DrawableRes.grid8OptionChecked);
		gridEightToggle.setOnClickListener(gridEightListener);
		layout.addView(gridEightToggle,new AbsoluteLayout.LayoutParams((int)(100*scale),(int)(80*scale),(int)(477*scale),(int)(375*scale)));
		
		//add web notice button
		webNoticeButton=new SelectableButton(c);
		// Both the normal and the pressed state are given the same drawable.
		webNoticeButton.setBackgrounds(DrawableRes.webNotice,DrawableRes.webNotice);
		webNoticeButton.setOnClickListener(webNoticeListener);
		layout.addView(webNoticeButton,new AbsoluteLayout.LayoutParams((int)(200*scale),(int)(50*scale),(int)(20*scale),(int)(440*scale)));
		
		//update toggle state depend on previous settings
		soundToggle.setChecked(soundEnabled);
		vibrationToggle.setChecked(vibrationEnabled);
		// Exactly one time toggle ends up checked; a stored 15, for example, falls through to the
		// else branch and checks 30.
		if(timeLimit==10)
		{
			time10Toggle.setChecked(true);
			time20Toggle.setChecked(false);
			time30Toggle.setChecked(false);
		}
		else if(timeLimit==20)
		{
			time10Toggle.setChecked(false);
			time20Toggle.setChecked(true);
			time30Toggle.setChecked(false);
		}
		else
		{
			time10Toggle.setChecked(false);
			time20Toggle.setChecked(false);
			time30Toggle.setChecked(true);
		}
		// As in the game, any stored grid other than 6 is 8.
		gridSixToggle.setChecked(gridSize==6);
		gridEightToggle.setChecked(gridSize!=6);
	}
}
