/*
 * Hosts the settings screen, a SettingsView in full-screen landscape. Its save methods write the
 * SOUND, TIME, VIBRATION and GRID keys into the same preferences file and under the same key names
 * as the game activity, so a value saved here is what the game reads back.
 */
package com.weltedor.bacteriabd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import com.weltedor.board.Constants;

public class ZOptionActivity extends Activity{
	SettingsView optionView;
	
	/**
	 * Reads optionView.soundOn at call time, so the view must update the flag before calling.
	 * saveVibration works the same way with vibrationOn.
	 */
	public final void saveSound(){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("SOUND", optionView.soundOn);
    	editor.commit();
	}
	
	public final void saveTime(int value){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("TIME", value);
    	editor.commit();
	}
	
	public final void saveVibration(){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("VIBRATION", optionView.vibrationOn);
    	editor.commit();
	}	
	
	public final void saveGridSize(int value){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("GRID", value);
    	editor.commit();
	}	
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is removed before setContentView at the end of this method, because
		// features cannot be requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Keep Screen alive
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		optionView = new SettingsView(this);
		setContentView(optionView);

	}
	
}
