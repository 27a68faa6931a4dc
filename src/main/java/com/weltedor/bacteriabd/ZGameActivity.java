/*
 * Runs the game screen around a BacteriaBoardLayout: onCreate reads the game mode, sets up a
 * counted interstitial ad and installs the board, and the save methods write settings the board
 * holds or passes in. Pause and resume drive the board's timed chains through the paused flag:
 * onPause sets it, and onResume either restarts the current phase through resumeAnimations or, if
 * the device is locked, waits for the user-present broadcast. The back key opens a confirmation
 * dialog, and exitGame shows any loaded ad, stops the board's pending messages, dismisses its
 * popups, clears its images and finishes.
 */
package com.weltedor.bacteriabd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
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
import com.weltedor.board.Constants;

public class ZGameActivity extends Activity {
	BacteriaBoardLayout gameView;
	UnlockReceiver unlockReceiver;
	/**
	 * Set in onPause and cleared by resumeAnimations; onResume checks the lock screen only while
	 * it is set, and UnlockReceiver resumes only while it is set.
	 */
	public boolean paused = false;

	public int gameMode = 1;
	public InterstitialAd interstitialAd;
	/**
	 * Launch count as read before this launch's increment, kept so onAdLoaded can tell whether
	 * this is the launch that reached the threshold.
	 */
	int counter = 0;
	
	// *** Controlling Admob interstitial Ads
	final void loadInterstitialAd()
	{
		// ADMOBCOUNT counts launches: the value stored is one more than the value read, and an ad
		// is requested once the new total is 10 or more. For example, reading 0 stores 1 and loads
		// nothing, while reading 9 stores 10 and loads an ad.
		SharedPreferences settings = getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	int count = settings.getInt("ADMOBCOUNT", 0);
    	counter = count;
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("ADMOBCOUNT", count+1);
    	editor.commit();
    	if (count + 1 >= 10)
    	{
    		AdRequest adRequest = new AdRequest.Builder().build();
    	    interstitialAd.loadAd(adRequest);    		
    	}

	}
	
	public final void exitGame(){
		// A loaded interstitial that onAdLoaded did not show, as happens on every launch after the
		// tenth, is shown here on the way out.
		if (interstitialAd.isLoaded()) {
		    interstitialAd.show();
		}
		// Pending messages and handler callbacks are removed before finish so that none of them
		// runs against the board after it closes; the image views then drop their drawables.
		gameView.gameState.removeAllMessages();
		gameView.optionsPopup.dismiss();
		gameView.levelPopup.dismiss();
		gameView.showPopupHandler.removeMessages(0);
		gameView.hidePopupHandler.removeMessages(0);
		gameView.adLoaded = false;
		gameView.adPopup.dismiss();
		gameView.adPopup = null;	
		gameView.backgroundImage.setImageDrawable(null);
		gameView.cellImage.setImageDrawable(null);
		gameView.cellHighlightImage.setImageDrawable(null);
		gameView.leftPanelImage.setImageDrawable(null);
		gameView.rightPanelImage.setImageDrawable(null);
		gameView.leftBadge.setImageDrawable(null);
		gameView.rightBadge.setImageDrawable(null);
		gameView.modeImage.setImageDrawable(null);
		gameView.backdropImage.setImageDrawable(null);			
		finish();
	}
	
	/**
	 * The TIME, SOUND, GRID and VIBRATION keys live in the same preferences file that
	 * ZOptionActivity writes, so both screens share these values. commit writes synchronously.
	 */
	public final void saveTime(int value){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("TIME", value);
    	editor.commit();
	}
	
	public final void saveSound(){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// The board's current soundOn value is written as is, so the flag must already be toggled
    	// when this is called.
    	editor.putBoolean("SOUND", gameView.soundOn);
    	editor.commit();
	}
	
	public final void saveGridSize(int value){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("GRID", value);
    	editor.commit();
	}
	
	public final void saveVibration(){
		SharedPreferences settings = this.getSharedPreferences(Constants.optionKey, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// As in saveSound, this stores whatever vibrationOn holds at the moment of the call.
    	editor.putBoolean("VIBRATION", gameView.vibrationOn);
    	editor.commit();
	}	

    /**
     * Only the chain matching the current phase is restarted: the countdown while playing,
     * the final spread in stateTwo; once the result shows, nothing restarts.
     */
    public final void resumeAnimations(){
   	 paused = false;
   	 if (gameView.phase == Constants.stateOne)
   	 {
   		 gameView.gameState.countdownHandler.scheduleTick();
   	 }
   	if (gameView.phase == Constants.stateTwo)
   		{
   		 gameView.gameState.spreadHandler.scheduleSpread();
   		}
    }	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Mode 1 is used when the launching intent carries no GAMEMODE extra.
        gameMode = intent.getIntExtra("GAMEMODE", 1);
        // Window features are requested here because setContentView, called at the end of this
        // method, must come after them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Keep Screen alive
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        
        loadInterstitialAd();
        
        interstitialAd.setAdListener(new AdListener(){
        	
            @Override
            public void onAdLoaded() {
            	
                // Exact equality shows the ad on load only on the tenth launch, when the count
                // read was 9. On later launches the loaded ad waits for exitGame.
                if (interstitialAd.isLoaded()) {
                	// Show the ad only when the counter reaches the threshold
                	if (counter + 1 == 10)
                	{
                       interstitialAd.show();
                	}
                }
            }
        });
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The board is built last. onPause, onResume, resumeAnimations and exitGame all
        // dereference gameView.
        gameView = new BacteriaBoardLayout(this);
        setContentView(gameView);
        
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         
        // Back is consumed and only opens the dialog, whose positive button is labelled Cancel and
        // negative button Ok; the listener objects decide what each one does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);	
     		builder.setTitle(getResources().getString(StringRes.dialogTitle));
     		builder.setIcon(DrawableRes.dialogIcon);
    		builder.setMessage("Do you want to Exit ?");	
     		builder.setPositiveButton("Cancel", new CancelClickListener(this));	
     		builder.setNegativeButton("Ok", new ExitClickListener2(this));	
     		builder.show();	
     		return true;
        }
         
        // The volume keys adjust the music stream, the stream SoundManager's pool plays on, and
        // return true so the key is not passed on to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager=(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
    @Override
	protected void onPause() {
			paused = true;
			gameView.adView.pause();
			// A receiver registered by a locked resume goes at pause; the next locked resume
			// registers one again.
			if (unlockReceiver != null) {
				unregisterReceiver(unlockReceiver);
				unlockReceiver = null;
			}
			super.onPause();
	}

	@Override
		protected void onResume() {
		   super.onResume();
		   gameView.adView.resume();
		   // The lock screen is checked only after a pause, so the first resume after onCreate
		   // goes straight to resumeAnimations.
		   boolean locked = false;
		   if (paused)
		   {
	         KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	         if(km.inKeyguardRestrictedInputMode())
	         {
	        	 locked = true;
	         }
		   }
	       if(locked) {
	          // Screen is locked: wait for the user to unlock before resuming
	          IntentFilter filter = new IntentFilter();
	          filter.addAction("android.intent.action.USER_PRESENT");
	          unlockReceiver = new UnlockReceiver();
	          registerReceiver(unlockReceiver, filter);
	       } else {
	    	   resumeAnimations();
	       }
	}

	private class UnlockReceiver extends BroadcastReceiver {
		   @Override
		   public void onReceive(Context context, Intent intent) {
			   // The paused check makes an unlock broadcast do nothing if resumeAnimations has
			   // already cleared the flag.
			   if (paused)
			   {
				 resumeAnimations();
			   }
			   
		 }
	}

}
