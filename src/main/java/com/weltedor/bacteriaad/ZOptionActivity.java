/*
 * Options screen that shows an OptionsView and saves its choices. It writes to the same
 * SharedPreferences file and keys (SOUND, TIME, VIBRATION, GRID) that ZGameActivity uses, so
 * settings changed here are the ones the game later saves and reads under those names.
 */
package com.weltedor.bacteriaad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.game.Constants;

public class ZOptionActivity extends Activity {
	OptionsView optionView;

	/**
	 * Reads the current toggle from optionView, so the view must already exist, which onCreate
	 * ensures. commit blocks until written.
	 */
	public final void saveSound() {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("SOUND", optionView.soundOn);
		editor.commit();
	}

	/**
	 * The size and time values are stored as given, without range checks.
	 */
	public final void saveTime(int time) {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TIME", time);
		editor.commit();
	}

	public final void saveVibration() {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("VIBRATION", optionView.vibrationOn);
		editor.commit();
	}

	public final void saveGridSize(int size) {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("GRID", size);
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags((WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		optionView = new OptionsView(this);
		setContentView(this.optionView);
	}

}
