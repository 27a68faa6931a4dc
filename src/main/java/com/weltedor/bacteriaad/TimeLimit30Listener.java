/*
 * Sets the time limit to 30 by updating startTime, highlighting only the 30 toggle, closing both
 * popups and saving the choice.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class TimeLimit30Listener implements android.view.View.OnClickListener 
{
	final GameBoardView gameView;

	TimeLimit30Listener(GameBoardView gameView)
	{
		this.gameView = gameView;
    	
	}
    public final void onClick(View v) 
    {    	
    	if (gameView.soundEnabled)
    		MainMenuView.sound.play(SoundManager.SOUND_1);
    	
    	// timeLeft is not changed here, so a countdown in progress keeps its current value.
    	gameView.game.startTime = 30;
    	gameView.time10Button.setActive(false);
    	gameView.time20Button.setActive(false);
    	gameView.time30Button.setActive(true);
    	gameView.gridPopup.dismiss();
		gameView.buttonPopup.dismiss();
		gameView.activity.saveTime(30);  	

    }
}
