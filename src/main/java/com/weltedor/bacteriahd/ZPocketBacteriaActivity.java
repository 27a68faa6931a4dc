/*
 * Main menu activity hosting MainMenuView. The wake lock is taken in onCreate and retaken in
 * onResume, and dropped in onPause and onDestroy; isHeld checks keep each acquire and release from
 * repeating. Back ends the whole process through exitGame, and the volume keys adjust the music
 * stream.
 */
package com.weltedor.bacteriahd;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Main menu. It holds a partial wake lock while in the foreground and releases the static sound
 * manager held by MainMenuView.
 */
public class ZPocketBacteriaActivity extends Activity {
	MainMenuView menuView;
	/**
	 * True only when the PACK intent extra equals 1; a missing extra reads as 0.
	 */
	public boolean packMode = false;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	
	
	
	


	
public final void exitGame()
{
	if (MainMenuView.soundManager != null)
		{
		// Nulling the static after release lets onDestroy, which runs the same check, skip a
		// second release.
		MainMenuView.soundManager.release();
		MainMenuView.soundManager=null;
		}
	menuView.titleImage.setImageDrawable(null);
	menuView.leftDecoration.setImageDrawable(null);
	menuView.rightDecoration.setImageDrawable(null);
	menuView.backgroundImage.setImageDrawable(null);
	finish();
	// finish alone would leave the process alive; System.exit(0) ends it right after.
	System.exit(0);
	}

@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	powerManager=(PowerManager)getSystemService(Context.POWER_SERVICE);	
	wakeLock=powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		// On first start onResume then sees the lock held and does not take it again.
		wakeLock.acquire();	
	int pack=	getIntent().getIntExtra("PACK", 0);
	if(pack==1)
	{
		packMode=true;
	}
		menuView=new MainMenuView(ZPocketBacteriaActivity.this);
	setContentView(menuView);

	}

@Override
protected void onDestroy() {
	if(wakeLock.isHeld())
		wakeLock.release();
	if (MainMenuView.soundManager != null)
		{
		MainMenuView.soundManager.release();
		MainMenuView.soundManager=null;
		}
	menuView.popupEnabled = false;
	menuView.popup.dismiss();
	super.onDestroy();
}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event counts, so holding the key does not call exitGame again.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount()==0)

		{

			exitGame();
			return true;

		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			AudioManager		mgr = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

			mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			AudioManager		mgr = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

			mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}

}


@Override
protected void onPause() {
	
	menuView.adView.pause();
	if(wakeLock.isHeld())
		wakeLock.release();
	super.onPause();

	
}

@Override
protected void onResume() {
	super.onResume();
	menuView.adView.resume();
	// Refreshes the view's display metrics each time the menu returns to the foreground.
	menuView.updateDisplayMetrics();
	if(!wakeLock.isHeld())
		wakeLock.acquire();
	
	
	
	
	
}

	
	


}
