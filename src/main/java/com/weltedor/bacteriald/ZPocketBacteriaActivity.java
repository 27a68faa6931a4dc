/*
 * Runs the main menu: a landscape full-screen activity with a MainMenuPanel, a partial wake lock
 * and the static SoundManager pool reached through MainMenuPanel.soundPlayer. A PACK extra of 1
 * sets packMode before the panel is built. Back ends the whole process through shutdown, and the
 * volume keys adjust STREAM_MUSIC.
 */
package com.weltedor.bacteriald;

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

	PowerManager.WakeLock wakeLock;
	PowerManager powerManager;
	MainMenuPanel pocketView;
	public boolean packMode = false;

	/**
	 * Releases the pool only when soundPlayer is set, then nulls soundPlayer so onDestroy does not
	 * release it a second time. System.exit ends the process right after finish.
	 */
	public final void shutdown() {

		if (MainMenuPanel.soundPlayer != null) {

			SoundManager.release();
			MainMenuPanel.soundPlayer = null;
		}
		pocketView.bannerImage.setImageDrawable(null);
		pocketView.leftDecor.setImageDrawable(null);
		pocketView.rightDecor.setImageDrawable(null);
		pocketView.backgroundImage.setImageDrawable(null);
		finish();
		System.exit(0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// Partial wake lock keeps the CPU running. It is held while the menu is in the foreground:
		// onPause releases it and onResume takes it again; onDestroy releases it if still held.
		wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();
		Intent intent = getIntent();

		// Any other value, including a missing extra (read as 0), leaves packMode false.
		if (intent.getIntExtra("PACK", 0) == 1) packMode = true;

		pocketView = new MainMenuPanel(this);
		setContentView(pocketView);
	}
	@Override
	protected void onDestroy() {
		// Guarded because onPause may already have released the lock.
		if( wakeLock.isHeld() ){
			wakeLock.release();
		}
		if (MainMenuPanel.soundPlayer != null) {
			SoundManager.release();
			MainMenuPanel.soundPlayer = null;
		}
		pocketView.popupEnabled = false;
		pocketView.popup.dismiss();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		// A repeat count of 0 limits shutdown to the first key-down, so holding Back does not call
		// it again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			shutdown();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;

		} else {

			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onPause() {
		pocketView.adView.pause();
		if (wakeLock.isHeld()) wakeLock.release();
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		pocketView.adView.resume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
		// Runs on every return to the foreground, after the ad view and wake lock are restored.
		pocketView.refreshMetrics();
	}
}
