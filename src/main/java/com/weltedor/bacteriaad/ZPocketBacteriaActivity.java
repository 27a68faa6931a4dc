/*
 * Main menu activity that shows a MainMenuView and holds a partial wake lock. The PACK extra
 * switches packMode on only when it equals 1. The menu's static sound object is released both by
 * quitGame and by onDestroy, with a null check each time, so whichever runs first releases it.
 * Back ends the whole process.
 */
package com.weltedor.bacteriaad;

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

	public boolean packMode;
	MainMenuView menuView;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;

	/**
	 * Releases the shared sound and clears the menu images. Then finish is requested and
	 * System.exit(0) ends the process right away.
	 */
	public final void quitGame() {
		if (MainMenuView.sound != null) {
			MainMenuView.sound.release();
			MainMenuView.sound = null;
		}
		menuView.titleImage.setImageDrawable(null);
		menuView.leftImage.setImageDrawable(null);
		menuView.rightImage.setImageDrawable(null);
		menuView.backgroundImage.setImageDrawable(null);
		finish();
		System.exit(0);
	}

	public ZPocketBacteriaActivity() {
		packMode = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags((WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen may turn off. It is held only
		// while the menu is in front: onPause releases it and onResume takes it again. onDestroy
		// releases it only if it is still held.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();
		Intent intent = getIntent();
		if (intent.getIntExtra("PACK", 0) == 1) {
			packMode = true;
		}
		menuView = new MainMenuView(this);
		setContentView(menuView);
	}

	@Override
	protected void onDestroy() {
		// Both releases are guarded because onPause may already have released the lock and
		// quitGame may already have cleared the sound.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (MainMenuView.sound != null) {
			MainMenuView.sound.release();
			MainMenuView.sound = null;
		}
		menuView.adsEnabled = false;
		menuView.popup.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first Back event quits. Repeats from a held key go to the default handling.
			if (event.getRepeatCount() == 0) {
				quitGame();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audioManager = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager audioManager = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		menuView.adView.pause();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onPause();
    }


	@Override
	protected void onResume() {
		super.onResume();
		menuView.adView.resume();
		// Re-acquires the lock that onPause released, so the lock is held only once.
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		menuView.updateMetrics();
	}
}
