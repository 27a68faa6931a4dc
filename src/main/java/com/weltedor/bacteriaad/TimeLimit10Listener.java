/*
 * Sets the time limit to 10. It updates startTime, shortens a countdown already above 10,
 * highlights only the 10 toggle, closes both popups and saves the choice.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class TimeLimit10Listener implements android.view.View.OnClickListener 
{
	final GameBoardView gameView;

	TimeLimit10Listener(GameBoardView gameView)
	{
		this.gameView = gameView;
    	
	}
    public final void onClick(View v) 
    {    	
    	if (gameView.soundEnabled)
    		MainMenuView.sound.play(SoundManager.SOUND_1);
    	
    	gameView.game.startTime = 10;
    	
    	// Only larger values are clamped: a timeLeft of 25 becomes 10 and the timer is redrawn,
    	// while 7 stays 7.
    	if (gameView.game.timeLeft > gameView.game.startTime)
	    	{
	    		gameView.game.timeLeft = gameView.game.startTime;
	    		gameView.game.showTimer(gameView.game.timeLeft);
	    	}
    	
    	gameView.time10Button.setActive(true);
    	gameView.time20Button.setActive(false);
    	gameView.time30Button.setActive(false);
    	gameView.gridPopup.dismiss();
		gameView.buttonPopup.dismiss();
		gameView.activity.saveTime(10);
    	

    }
}
