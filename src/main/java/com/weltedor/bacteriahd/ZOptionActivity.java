/*
 * Options screen that shows OptionsView in fullscreen landscape and saves each setting as soon as
 * its save method is called.
 */
package com.weltedor.bacteriahd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.game2.Config;

/**
 * Options screen. It writes the same SOUND, VIBRATION, TIME and GRID keys in the Config.optionKey
 * preferences that ZGameActivity uses.
 */
public class ZOptionActivity extends Activity {
	/**
	 * Created in onCreate; saveSound and saveVibration read its flags, so they must not be called
	 * before then.
	 */
	OptionsView optionsView;
	

	public final void saveSound() {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		// Stores the flag as it stands in optionsView at call time.
		editor.putBoolean("SOUND", optionsView.soundEnabled);
		// commit writes synchronously, so the value is on disk before the method returns.
		editor.commit();
	}

	public final void saveVibration() {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean("VIBRATION", optionsView.vibrationEnabled);
		editor.commit();
	}

	/**
	 * Time and grid size arrive as arguments rather than from optionsView, and are stored as given
	 * with no range check.
	 */
	public final void saveTime(int value) {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putInt("TIME", value);
		editor.commit();
	}

	public final void saveGridSize(int value) {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putInt("GRID", value);
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Requested before setContentView below, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		optionsView = new OptionsView(ZOptionActivity.this);
		setContentView(optionsView);

	}

}
