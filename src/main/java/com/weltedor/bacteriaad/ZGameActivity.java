/*
 * Hosts the game board view and keeps the game's options in the SharedPreferences file named by
 * Constants.optionKey. onCreate reads the GAMEMODE extra, builds the interstitial ad and the
 * board, and counts launches to decide when an ad is loaded. onPause and onResume set the paused
 * flag. When the activity comes back while the lock screen still restricts input, resuming the
 * game waits for a user-present broadcast. exitGame tears the board down before finishing.
 */
package com.weltedor.bacteriaad;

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
import com.weltedor.game.Constants;

public class ZGameActivity extends Activity {
	GameBoardView board;
	/**
	 * Non-null only between an onResume that found the keyguard active and the next onPause.
	 */
	UserPresentReceiver userPresentReceiver;
	int counter;
	public int gameMode;
	public boolean paused;
    public InterstitialAd interstitialAd;
	
   
	public ZGameActivity() {
		counter = 0;
		gameMode = 1;
		paused = false;
	}

	/**
	 * Counts calls in ADMOBCOUNT and commits each increment. The counter only grows here, so the
	 * tenth call is the first to load an ad and every later call loads one too. For example, a
	 * stored 9 becomes 10 and triggers a load. interstitialAd must already exist.
	 */
	final void loadAdIfDue() {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		int count = prefs.getInt("ADMOBCOUNT", 0);
		count++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ADMOBCOUNT", count);
		editor.commit();
		if(count >= 10) {
		    AdRequest adRequest = new AdRequest.Builder().build();
		    interstitialAd.loadAd(adRequest);
		} 
	}
	
	/**
	 * Shows a loaded ad first, then stops the game's handlers, dismisses the popups and drops
	 * queued message 0 from both handlers. It clears the image views' drawables so nothing keeps
	 * running or stays referenced once finish is called.
	 */
	public final void exitGame() {
	    if(interstitialAd.isLoaded()) {
	    	interstitialAd.show(); 
		}

		
		this.board.game.cancelHandlers();
		this.board.buttonPopup.dismiss();
		this.board.gridPopup.dismiss();
		this.board.gameHandler.removeMessages(0);
		this.board.menuHandler.removeMessages(0);
		this.board.adLoaded = false;
		this.board.popupWindow.dismiss();
		this.board.popupWindow = null;
		this.board.backgroundImage.setImageDrawable(null);
		this.board.overlayImageA.setImageDrawable(null);
		this.board.overlayImageB.setImageDrawable(null);
		this.board.leftDialImage.setImageDrawable(null);
		this.board.rightDialImage.setImageDrawable(null);
		this.board.leftLabelImage.setImageDrawable(null);
		this.board.rightLabelImage.setImageDrawable(null);
		this.board.topBannerImage.setImageDrawable(null);
		this.board.boardBackground.setImageDrawable(null);
		finish();
	}

	/**
	 * Writes the same keys that ZOptionActivity writes, so both screens share one set of settings.
	 * commit writes synchronously.
	 */
	public final void saveTime(int time) {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TIME", time);
		editor.commit();
	}

	public final void saveSound() {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey,MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("SOUND", this.board.soundEnabled);
		editor.commit();
	}

	public final void saveGridSize(int size) {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("GRID", size);
		editor.commit();
	}

	public final void saveVibration() {
		SharedPreferences prefs = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("VIBRATION", this.board.vibrationEnabled);
		editor.commit();
	}

	/**
	 * Only the handler matching the gameState value is resumed. Any other value resumes nothing.
	 */
	public final void resumeGame() {
		paused = false;
		if (board.gameState == Constants.stateBusy) {
			board.game.countdownHandler.resume();
		}
		if (board.gameState == Constants.stateDone) {
			board.game.revealHandler.resume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The default of 1 matches the constructor's value when no extra is passed.
		gameMode = intent.getIntExtra("GAMEMODE", 1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags((WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Runs after the ad object is created and given its unit id, because loadAdIfDue may call
		// loadAd on it.
		loadAdIfDue();
		interstitialAd.setAdListener(new AdStateListener(this));
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		board = new GameBoardView(this);
		setContentView(this.board);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back asks for confirmation instead of finishing. "Cancel" sits in the positive slot and
		// "Ok" in the negative slot. Returning true consumes the key so the default back handling
		// does not close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getResources().getString(StringRes.dialogTitle));
			dialog.setIcon(DrawableIds.dialogIcon);
			dialog.setMessage("Do you want to Exit ?");
			dialog.setPositiveButton("Cancel", new CancelListener(this));
			dialog.setNegativeButton("Ok", new ExitListener(this));
			dialog.show();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audioManager = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			// Volume keys change the music stream, the one the sound pool uses, and show the
			// system volume UI. Returning true keeps the key from reaching the default handler.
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
		paused = true;
		board.adView.pause();
		// Keeps register and unregister paired, since onResume registers the receiver only in the
		// locked case.
		if (userPresentReceiver != null) {
			unregisterReceiver(userPresentReceiver);
			userPresentReceiver = null;
		}
		super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
		board.adView.resume();
		// The paused flag is true only if onPause ran. On the first onResume after onCreate the
		// game resumes directly.
		if (paused) {
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // While the lock screen restricts input, the game stays paused, and a receiver for
            // ACTION_USER_PRESENT is registered instead of calling resumeGame.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
            	IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_USER_PRESENT);
				userPresentReceiver = new UserPresentReceiver(this, (byte) 0);
				registerReceiver(userPresentReceiver, intentFilter);
            } else {
            	resumeGame();
            }
		} else {
			resumeGame();
		}
	}
}
