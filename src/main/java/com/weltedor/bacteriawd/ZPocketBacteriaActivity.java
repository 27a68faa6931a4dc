/*
 * Main menu activity that shows a fullscreen landscape MainMenuView, holds a partial wake lock
 * while in the foreground and releases the shared sound effects. Leaving through Back tears down
 * sounds and images and ends the whole process. onDestroy repeats the sound release only if
 * exitGame has not already done it.
 */
package com.weltedor.bacteriawd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class ZPocketBacteriaActivity extends Activity {
	
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	/**
	 * Set in onCreate when the launching intent carries PACK equal to 1; any other value, or no
	 * extra at all, leaves it false.
	 */
	public boolean packMode = false;
	
	MainMenuView gameView;

	public final void exitGame(){		
		// The null check makes the release run once, because afterwards MainMenuView.soundEffects
		// is null and onDestroy skips it.
		if(MainMenuView.soundEffects != null){
			SoundPlayer.release();
			MainMenuView.soundEffects = null;			
		}
		
		gameView.titleImage.setImageDrawable(null);
		gameView.leftDecor.setImageDrawable(null);
		gameView.rightDecor.setImageDrawable(null);
		gameView.background.setImageDrawable(null);		
		
		finish();
		// System.exit stops the process after finish, so static state such as the SoundPlayer pool
		// does not carry over to the next launch.
		System.exit(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running with the screen off; it is held while the menu
		// is in the foreground, released in onPause and taken again in onResume.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();
		
		Intent splashIntent = this.getIntent();
		if(splashIntent.getIntExtra("PACK", 0) == 1)
			packMode = true;
			
		gameView = new MainMenuView(this);
		this.setContentView(gameView);
	}
	
	@Override
	protected void onDestroy() {
		// Guarded with isHeld because onPause has normally released the lock already, and
		// releasing a lock that is not held throws.
		if(wakeLock.isHeld())
			wakeLock.release();
		
		if(MainMenuView.soundEffects != null){
			SoundPlayer.release();
			MainMenuView.soundEffects = null;			
		}
		gameView.adEnabled = false;
		gameView.popup.dismiss();	
		
		super.onDestroy();
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event acts, so holding the key down does not call exitGame
		// repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitGame();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);  
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);  
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	protected void onPause() {
		if(wakeLock.isHeld())
			wakeLock.release();
		gameView.adView.pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!wakeLock.isHeld())
			wakeLock.acquire();
		gameView.adView.resume();
		// Display metrics are reloaded on every resume, not just at creation.
		gameView.loadDisplayMetrics();
	}	
	
}
