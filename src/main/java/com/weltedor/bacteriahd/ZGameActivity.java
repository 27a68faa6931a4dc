/*
 * Hosts the GameScreen view and stores its settings in the Config.optionKey preferences. onCreate
 * reads the game mode, creates the interstitial ad and may request it, then builds the view.
 * onPause marks the game paused; onResume either resumes it through restoreState or, while the
 * screen is still locked, registers an UnlockReceiver and leaves it paused. exitGame stops the
 * model's timers, dismisses popups, clears images and finishes.
 */
package com.weltedor.bacteriahd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.weltedor.game2.Config;

public class ZGameActivity extends Activity {
	GameScreen gameView;
	UnlockReceiver unlockReceiver;
	public InterstitialAd interstitialAd;
	int unusedCounter = 0;
	/**
	 * Read from the GAMEMODE intent extra, 1 when absent.
	 */
	public int gameMode = 1;
	/**
	 * Set by onPause and cleared by restoreState; onResume reads it to tell a return from pause
	 * from the first start, where it is still false and restoreState runs at once.
	 */
	public boolean paused = false;

	// counts game starts and only requests an interstitial from the tenth one on
	final void loadAdIfDue() {
		SharedPreferences prefs = null;

		prefs = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);

		int count = prefs.getInt("ADMOBCOUNT", 0);

		Editor editPrefs;
		editPrefs = prefs.edit();
		// The count is saved before the check, so a stored 9 becomes 10 on this start and the ad
		// is requested; nothing here resets it.
		editPrefs.putInt("ADMOBCOUNT", ++count);
		editPrefs.commit();

		if (count >= 10) {
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);
		}
	}

	public final void exitGame() {
		// Shows the ad only if a request has finished loading; otherwise the game closes without
		// one.
		if(interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
		gameView.gameModel.stopTimers();
		gameView.modePopup.dismiss();
		gameView.settingsPopup.dismiss();
		// Dropping the queued messages keeps the ad show and hide handlers from acting after
		// finish.
		gameView.showAdTask.removeMessages(0);

		gameView.hideAdTask.removeMessages(0);
		gameView.adLoaded = false;
		gameView.adPopup.dismiss();
		gameView.adPopup = null;
		// Clearing the drawables drops the view's references to its images before the activity
		// ends.
		gameView.topImage.setImageDrawable(null);
		gameView.bottomImage.setImageDrawable(null);
		gameView.highlightImage.setImageDrawable(null);
		gameView.leftTileImage.setImageDrawable(null);
		gameView.rightTileImage.setImageDrawable(null);
		gameView.leftButtonImage.setImageDrawable(null);
		gameView.rightButtonImage.setImageDrawable(null);
		gameView.titleImage.setImageDrawable(null);
		gameView.backgroundView.setImageDrawable(null);
		
		finish();
		
	}

	public final void saveTime(int value) {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putInt("TIME", value);
		editor.commit();
	}

	public final void saveSound() {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		// Stores the flag as gameView holds it at call time, so it must be updated first.
		editor.putBoolean("SOUND", gameView.soundEnabled);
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

	public final void saveVibration() {
		SharedPreferences settings;
		Editor editor;
		settings = getSharedPreferences(Config.optionKey, Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean("VIBRATION", gameView.vibrationEnabled);
		editor.commit();
	}

	public final void restoreState() {

		paused = false;
		// Only the screen matching the current state is resumed. Any other gameState value just
		// clears paused.
		if (gameView.gameState == Config.STATE_RUNNING) {
			gameView.gameModel.timerHandler.resume();
		}
		if (gameView.gameState == Config.STATE_OVER) {
			gameView.gameModel.fillHandler.resume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		gameMode = getIntent().getIntExtra("GAMEMODE", 1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		interstitialAd = new InterstitialAd(ZGameActivity.this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Needs interstitialAd from the line above, since a count of 10 or more calls loadAd on
		// it.
		loadAdIfDue();
		interstitialAd.setAdListener(new AdEventListener2(ZGameActivity.this));

		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// gameView must exist before onResume, which calls gameView.adView.resume and
		// restoreState.
		gameView = new GameScreen(ZGameActivity.this);
		setContentView(gameView);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(StringRes.dialogTitle));

			builder.setIcon(DrawableRes.dialogIcon);
			builder.setMessage("Do you want to Exit ?");
			// The positive button carries the Cancel label and listener and the negative one the
			// Ok pair; returning true keeps the default back handling from closing the activity.
			builder.setPositiveButton("Cancel", new ExitCancelListener(this));
			builder.setNegativeButton("Ok", new ExitOkListener(this));
			builder.show();
			return true;
		}
		// Volume keys always adjust the music stream, which SoundPlayer plays on. They return
		// true so the default handler does not act as well.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager mgr = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager mgr = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause() {
		paused = true;
		// A receiver still waiting for the unlock goes; onResume registers a new one if the screen
		// is still locked.
		if (unlockReceiver != null) {
			unregisterReceiver(unlockReceiver);
			// Nulling it lets the next onPause skip the unregister.
			unlockReceiver = null;
		}
		// Pauses the view's ad along with the activity; onResume resumes it.
		gameView.adView.pause();
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.adView.resume();
		
		// while the screen is still locked, wait for the user to unlock it before resuming
		if (paused && ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
		{
			IntentFilter unlockFilter = new IntentFilter();
			unlockFilter.addAction(Intent.ACTION_USER_PRESENT);

			this.unlockReceiver = new UnlockReceiver(this);
			registerReceiver(unlockReceiver, unlockFilter);
		}
		else
		{
			restoreState();
		}

	}

}
