/*
 * Hosts the game screen by building a BacteriaGameView and saving options to the preferences file
 * named by GameConfig.optionKey. It also counts launches to decide when to load an interstitial
 * ad. onCreate bumps that counter and sets up the ad before the view exists. releaseGame shows any
 * loaded ad, stops the view's timers and handlers, clears its images and finishes. On resume the
 * activity either calls restoreState at once or, if the keyguard is still up, waits on a
 * UserPresentReceiver.
 */
package com.weltedor.bacteriald;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.weltedor.game3.GameConfig;

public class ZGameActivity extends Activity {

	/**
	 * Read from the GAMEMODE extra in onCreate; it is 1 when the extra is absent.
	 */
	public int gameMode = 1;
	public InterstitialAd interstitialAd;
	/**
	 * Set by onPause and cleared by restoreState; onResume waits for an unlock only when this is
	 * true.
	 */
	public boolean paused = false;
	BacteriaGameView gameView;
	int savedMode = 0;
	UserPresentReceiver userPresentReceiver;

	/**
	 * Adds one to ADMOBCOUNT on every call and requests an ad once the new count reaches 10. For
	 * example, a stored 9 becomes 10 and a load starts. Nothing here resets the counter, so every
	 * later call loads again. interstitialAd must already exist.
	 */
	final void updateAdCounter(){

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		int counter = settings.getInt("ADMOBCOUNT", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ADMOBCOUNT", counter + 1);
		editor.commit();

		if (counter + 1 >= 10) {

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	public final void releaseGame() {

		// The ad is shown only if it has finished loading; otherwise the game just closes.
		if (interstitialAd.isLoaded()) {

			interstitialAd.show();
		}

		// Timers are stopped and pending what=0 messages removed, so queued work does not run on a
		// finishing activity.
		gameView.gameEngine.stopTimers();
		gameView.menuPopup.dismiss();
		gameView.secondaryPopup.dismiss();
		gameView.eventHandler.removeMessages(0);
		gameView.stateHandler.removeMessages(0);
		gameView.adLoaded = false;
		gameView.adPopup.dismiss();
		// adPopup is null after this, so any later use of it by the view must handle null.
		gameView.adPopup = null;
		// Drops each view's reference to its drawable before finish.
		gameView.themeImage.setImageDrawable(null);
		gameView.overlayImageA.setImageDrawable(null);
		gameView.overlayImageB.setImageDrawable(null);
		gameView.iconLeft.setImageDrawable(null);
		gameView.iconRight.setImageDrawable(null);
		gameView.toggleLeft.setImageDrawable(null);
		gameView.toggleRight.setImageDrawable(null);
		gameView.titleImage.setImageDrawable(null);
		gameView.backgroundImage.setImageDrawable(null);
		finish();
	}

	/**
	 * Each save method writes one key and commits it synchronously; ZOptionActivity writes the
	 * same keys to the same file.
	 */
	public final void saveTime(int secs) {

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("TIME", secs);
		editor.commit();
	}
	public final void saveSoundEnabled() {

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the view's current flag, so soundOn must be updated before this is called.
		editor.putBoolean("SOUND", gameView.soundOn);
		editor.commit();
	}
	public final void saveGridSize(int size) {

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("GRID", size);
		editor.commit();
	}
	public final void saveVibrationEnabled() {

		SharedPreferences settings = getSharedPreferences(GameConfig.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("VIBRATION", gameView.vibrationOn);
		editor.commit();
	}
	/**
	 * Only the handler matching spawnLimit is resumed. Any other value just clears the paused flag.
	 */
	public final void restoreState() {

		paused = false;

		if (gameView.spawnLimit == GameConfig.STATE_ONE) gameView.gameEngine.countdownHandler.resume();
		if (gameView.spawnLimit == GameConfig.STATE_TWO) gameView.gameEngine.spawnHandler.resume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		gameMode = intent.getIntExtra("GAMEMODE", 1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Created before updateAdCounter, which may call loadAd on it.
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		updateAdCounter();
		interstitialAd.setAdListener(new InterstitialListener(this));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		gameView = new BacteriaGameView(this);
		setContentView(gameView);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Back asks for confirmation instead of leaving: CancelListener is on the positive button
		// and ExitListener on the negative one.
		if (keyCode == KeyEvent.KEYCODE_BACK ){

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getResources().getString(StringIds.Exit));
			alert.setIcon(DrawableIds.dialogIcon);
			alert.setMessage("Do you want to Exit ?");
			alert.setPositiveButton("Cancel",new CancelListener(this));
			alert.setNegativeButton("Ok", new ExitListener(this));
			alert.show();
			return true;
		}
		// Volume keys are consumed and applied to STREAM_MUSIC, the stream SoundManager plays on,
		// with the system volume UI shown.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;

		} else {

			return super.onKeyDown(keyCode, msg);
		}
	}
	@Override
	protected void onPause() {
		// Set first so that the next onResume knows it follows a pause.
		paused = true;
		gameView.adView.pause();
		// A receiver that onResume registered while locked is dropped; the next locked resume
		// registers a new one.
		if (userPresentReceiver != null) unregisterReceiver(userPresentReceiver);
		userPresentReceiver = null;
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		gameView.adView.resume();

		// While the screen is still locked, wait for the user to unlock before resuming
		if (paused && ((KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {

			IntentFilter iff= new IntentFilter(Intent.ACTION_USER_PRESENT);
			userPresentReceiver = new UserPresentReceiver(this);
			registerReceiver(userPresentReceiver, iff);
		} else {
			// This branch covers an unlocked screen and also the first resume after onCreate,
			// where paused is still false.
			restoreState();
		}
	}
}
