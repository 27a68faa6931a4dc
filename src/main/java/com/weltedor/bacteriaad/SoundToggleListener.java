/*
 * Each tap flips vibrationEnabled, updates its toggle and saves the option through the activity. A
 * 200 ms vibration follows only when vibration has just been switched on.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class SoundToggleListener implements android.view.View.OnClickListener
{
	final GameBoardView gameView;

	SoundToggleListener(GameBoardView gameView)
	{
		this.gameView = gameView;
	}

    public final void onClick(View v)
    {    	
    	if (gameView.soundEnabled)
    	{MainMenuView.sound.play(SoundManager.SOUND_1);}
    	
 	    gameView.vibrationEnabled = !gameView.vibrationEnabled;
 	    gameView.vibrationButton.setActive(gameView.vibrationEnabled);
 	    gameView.activity.saveVibration();
 	   
		if (gameView.vibrationEnabled)
			MainMenuView.vibrator.vibrate(200);
    }
}
