/*
 * Shows the OptionsPanel in a full-screen landscape window that keeps the screen on. Four public
 * save methods each write one key (SOUND, TIME, VIBRATION or GRID) to the preferences file named
 * by GameConfig.optionKey and commit it synchronously.
 */
package com.weltedor.bacteriald;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.game3.GameConfig;

public class ZOptionActivity extends Activity {

	OptionsPanel optionView;

	public final void saveSoundEnabled() {

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Reads the panel's field instead of taking a parameter, so soundOn must hold the new
		// value before this is called.
		editor.putBoolean("SOUND", optionView.soundOn);
		editor.commit();
	}
	public final void saveTime(int secs) 
	{
		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("TIME", secs);
		editor.commit();
	}
	public final void saveVibrationEnabled() {

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("VIBRATION", optionView.vibrationOn);
		editor.commit();
	}
	public final void saveGridSize(int size) 
	{
		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GRID", size);
		editor.commit();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, which runs last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		optionView = new OptionsPanel(this);
		setContentView(optionView);		
	}
}
