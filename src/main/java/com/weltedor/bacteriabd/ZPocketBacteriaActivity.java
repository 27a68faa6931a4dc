/*
 * Hosts the main menu view, a MainView, in full-screen landscape, and holds a partial wake lock
 * while this activity is in front. A PACK extra of 1 sets fromPack. Leaving through back runs
 * exitGame, which releases the shared static sound manager, clears the menu's images, finishes the
 * activity and ends the process. onDestroy releases the wake lock and the sound manager as well,
 * and closes the popup.
 */
package com.weltedor.bacteriabd;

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
	MainView gameView;
	/**
	 * True only when the launching intent has PACK equal to 1; a missing extra counts as 0.
	 */
	public boolean fromPack = false;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	
	public final void exitGame(){
		if (MainView.soundManager != null){
			MainView.soundManager.release();
			MainView.soundManager = null;}
		gameView.logoImage.setImageDrawable(null);
		gameView.leftDecor.setImageDrawable(null);
		gameView.rightDecor.setImageDrawable(null);
		gameView.backgroundImage.setImageDrawable(null);
		this.finish();
		// System.exit ends the whole process after finish, so nothing queued after this call runs.
		System.exit(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Keep Screen alive
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running even with the screen off. It is held while the
        // menu is in front: released in onPause, taken again in onResume, released in onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
        wakeLock.acquire();
        
        Intent intent = this.getIntent();
        if (intent.getIntExtra("PACK", 0) == 1)
        {fromPack = true;}
      
		gameView = new MainView(this);
		setContentView(gameView);
	}
	
    @Override
	protected void onDestroy() {
	    // Checked with isHeld because onPause may already have released the lock, and wake locks
	    // are reference counted by default.
	    if (wakeLock.isHeld()) {wakeLock.release();}
	    if (MainView.soundManager != null){
	    	MainView.soundManager.release();
	    	MainView.soundManager = null;
	    }
    	// popupEnabled is cleared before the popup is dismissed.
    	gameView.popupEnabled = false;
    	gameView.popup.dismiss();
		super.onDestroy();
	}
	

	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled; 
        // Only the first back event reaches exitGame; repeats from a held key have a nonzero
        // repeat count and go to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                   exitGame();
                   handled = true;}
         
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager=(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            handled = true;
        }else{
        handled = super.onKeyDown(keyCode, event);
        }
         
        return handled;
  }
	
    @Override
	protected void onPause() {
			gameView.adView.pause();
			if (wakeLock.isHeld()) {wakeLock.release();}
			super.onPause();
	}

	@Override
		protected void onResume() {
		   super.onResume();
		   gameView.adView.resume();
		   // isHeld guards against a second acquire, which a reference-counted lock would need a
		   // matching release for. Display metrics are loaded again on every resume.
		   if (!wakeLock.isHeld()) {wakeLock.acquire();}
	       gameView.loadDisplayMetrics();
	}	

}
