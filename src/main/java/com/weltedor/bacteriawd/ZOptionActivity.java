/*
 * Shows an OptionsView in a fullscreen landscape window that keeps the screen on. Each option the
 * view changes is saved to preferences as soon as the matching save method is called.
 */
package com.weltedor.bacteriawd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.board2.Constants;

/**
 * Writes the same SOUND, TIME, VIBRATION and GRID keys under Constants.optionKey as ZGameActivity,
 * so both screens share one set of settings.
 */
public class ZOptionActivity extends Activity {
	
	OptionsView optionView;	
	
	/**
	 * Sound and vibration are read from the view's current flags, while time and grid size are
	 * passed in by the caller.
	 */
	public final void saveSound(){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();		
		editor.putBoolean("SOUND", optionView.soundOn);
		editor.commit();
	}	
	
	public final void saveTime(int newTime){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();			
		// commit writes synchronously, so the value is stored before this method returns.
		editor.putInt("TIME", newTime);
		editor.commit();
	}
	
	public final void saveVibration(){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();
		editor.putBoolean("VIBRATION", optionView.vibrationOn);
		editor.commit();			
	}	
	
	public final void saveGridSize(int gridSize){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();
		editor.putInt("GRID", gridSize);
		editor.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The view is built after the window flags are set, because requestWindowFeature must come
		// before setContentView.
		optionView = new OptionsView(this);
		this.setContentView(optionView);
	}
	
}
