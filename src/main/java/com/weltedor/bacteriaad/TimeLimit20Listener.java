/*
 * Sets the time limit to 20. It updates startTime, shortens a countdown already above 20,
 * highlights only the 20 toggle, closes both popups and saves the choice.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class TimeLimit20Listener implements android.view.View.OnClickListener 
{
	final GameBoardView gameView;

	TimeLimit20Listener(GameBoardView gameView)
	{
		this.gameView = gameView;
    	
	}
    public final void onClick(View v) 
    {    	
    	if (gameView.soundEnabled)
    		MainMenuView.sound.play(SoundManager.SOUND_1);
    	
    	gameView.game.startTime = 20;
    	
        // Only larger values are clamped: a timeLeft of 25 becomes 20 and the timer is redrawn,
        // while 12 stays 12.
        if (gameView.game.timeLeft > gameView.game.startTime)
	    	{
	    		gameView.game.timeLeft = gameView.game.startTime;
	    		gameView.game.showTimer(gameView.game.timeLeft);
	    	}
    	gameView.time10Button.setActive(false);
    	gameView.time20Button.setActive(true);
    	gameView.time30Button.setActive(false);
    	gameView.gridPopup.dismiss();
		gameView.buttonPopup.dismiss();
		gameView.activity.saveTime(20); 	

    }
}
