/*
 * Hosts a game session in a fullscreen landscape window, with the mode taken from the launching
 * intent. It saves the shared options (time, sound, grid size, vibration) to preferences. It
 * counts launches to decide when to request an interstitial ad, and shows that ad when the game is
 * released. onPause sets the paused flag and onResume reads it: if the device is still locked,
 * resuming waits for an unlock broadcast; otherwise resumeGame restarts whichever handler matches
 * the board state.
 */
package com.weltedor.bacteriawd;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.weltedor.board2.Constants;

public class ZGameActivity extends Activity {
	
	GameBoardView gameView;	
	UnlockReceiver unlockReceiver;
	int pendingState = 0;	
	/**
	 * Defaults to 1 and is replaced in onCreate by the GAMEMODE extra, which also falls back to 1.
	 */
	public int gameMode = 1;
	public boolean paused = false;
	public InterstitialAd interstitialAd;

	/**
	 * Increments the stored ADMOBCOUNT on every call, and the onAdLoaded listener set in onCreate
	 * writes it back to 0. For example, a stored 9 becomes 10 and a load is requested, while a
	 * stored 3 becomes 4 and nothing is loaded.
	 */
	final void updateAdCounter(){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		int adCount = settings.getInt("ADMOBCOUNT", 0);
		adCount++;
		SharedPreferences.Editor  editor = settings.edit();
		editor.putInt("ADMOBCOUNT", adCount);
		editor.commit();		
		
		// Interstitial is only requested once the game has been opened enough times
		if(adCount >= 10){
			AdRequest adRequest = new AdRequest.Builder()				 
			.build();
			interstitialAd.loadAd(adRequest);
		}		
	}
	
	/**
	 * Shows the interstitial only if a load has finished. It then cancels game messages, dismisses
	 * the popups, drops pending what-0 messages on both ad handlers and clears the view images
	 * before finishing the activity.
	 */
	public final void releaseGame(){	
		if(interstitialAd.isLoaded())
			interstitialAd.show();
		
		gameView.game.cancelMessages();		
		gameView.menuPopup.dismiss();
		gameView.optionsPopup.dismiss();
		gameView.showAdHandler.removeMessages(0);
		gameView.hideAdHandler.removeMessages(0);
		
		gameView.adLoaded = false;
		gameView.adPopup.dismiss();
		gameView.adPopup = null;
		
		gameView.panelImage.setImageDrawable(null);
		gameView.glowImage.setImageDrawable(null);
		gameView.glowOverlay.setImageDrawable(null);
		gameView.leftIcon.setImageDrawable(null);
		gameView.rightIcon.setImageDrawable(null);
		gameView.leftIndicator.setImageDrawable(null);
		gameView.rightIndicator.setImageDrawable(null);
		gameView.modeButton.setImageDrawable(null);
		gameView.backgroundImage.setImageDrawable(null);
		ZGameActivity.this.finish();
	} 
	
	/**
	 * Each save method commits synchronously to the same Constants.optionKey preferences that
	 * ZOptionActivity writes.
	 */
	public final void saveTime(int newTime){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();			
		editor.putInt("TIME", newTime);
		editor.commit();
	}
	
	public final void saveSound(){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();	
		editor.putBoolean("SOUND", gameView.soundEnabled);
		editor.commit();
	}
	
	public final void saveGridSize(int gridSize){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();
		editor.putInt("GRID", gridSize);
		editor.commit();
	}
	
	public final void saveVibration(){
		SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
		SharedPreferences.Editor  editor = settings.edit();
		editor.putBoolean("VIBRATION", gameView.vibrationEnabled);
		editor.commit();			
	}
	
	/**
	 * Clears paused and restarts only the handler that matches the board: the countdown while
	 * playing, and the fill once the game is over. Any other state resumes nothing.
	 */
	public final void resumeGame(){
		paused = false;
		if(gameView.gameState == Constants.STATE_PLAYING)
			gameView.game.countdownHandler.resume();
		if(gameView.gameState == Constants.STATE_OVER)
			gameView.game.fillHandler.resume();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		gameMode = intent.getIntExtra("GAMEMODE", 1);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	
		// Counting happens on each creation, so a request is issued on the tenth and later
		// launches until an ad actually loads.
		updateAdCounter();
		interstitialAd.setAdListener(new AdListener(){
			public void onAdLoaded() {
				SharedPreferences  settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
				SharedPreferences.Editor  editor = settings.edit();
				editor.putInt("ADMOBCOUNT", 0);
				editor.commit();				
			}
		});
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The board view is built after the interstitial exists, because releaseGame uses both.
		gameView = new GameBoardView(this);
		this.setContentView(gameView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation dialog instead of leaving. Its positive button, labelled
		// Cancel, goes to CancelListener, and its negative Ok button goes to ExitListener.
		if(keyCode == KeyEvent.KEYCODE_BACK){	
			 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			 alertDialog.setTitle(getResources().getString(StringRes.dialogTitle));
			 alertDialog.setIcon(DrawableRes.dialogIcon);
			 alertDialog.setMessage("Do you want to Exit ?");
			 
			 alertDialog.setPositiveButton("Cancel",
					 new CancelListener(ZGameActivity.this));
			 
			 alertDialog.setNegativeButton("Ok",
					 new ExitListener(ZGameActivity.this));		 
			 alertDialog.show();
			 return true;
		}
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){  
			// Volume keys are consumed here and always act on the music stream, which is the
			// stream SoundPlayer plays on.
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
		// Marks the activity paused so onResume can tell a return from the background apart from
		// the first launch, where paused is still false and resumeGame runs at once.
		paused = true;
		// A receiver left by a locked resume is dropped; the next locked resume registers a new one.
		if(unlockReceiver != null){
			unregisterReceiver(unlockReceiver);
			unlockReceiver = null;
		}
		gameView.adView.pause();
		super.onPause();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.adView.resume();
		
		// While the screen is still locked, wait for the user to unlock before resuming
		if (paused && ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())  {
			IntentFilter intentFilter = new IntentFilter();	
			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
			unlockReceiver = new UnlockReceiver(this);
			// The receiver is kept in unlockReceiver so onPause can unregister it if the activity
			// pauses again before an unlock.
			registerReceiver(unlockReceiver, intentFilter);
		} else {
			resumeGame();
		} 
	}		
}
