/*
 * Handles a tap on the 6 grid toggle. It plays the click sound if enabled, shows the small frame
 * and closes both option popups. Only when the size actually changes does it save the size, switch
 * the highlights and restart the game on the smaller grid.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class GridSize6Listener implements android.view.View.OnClickListener 
{
	final GameBoardView gameView;

	GridSize6Listener(GameBoardView gameView)
	{
		this.gameView = gameView;
    	
	}
    public final void onClick(View v) 
    {    		
    	
    	if (gameView.soundEnabled)
    		MainMenuView.sound.play(SoundManager.SOUND_1);
 	       
 	   gameView.backgroundImage.setBackgroundResource(DrawableIds.boardFrameSmall);
    	
		gameView.gridPopup.dismiss();
		gameView.buttonPopup.dismiss();
    	
    	if (gameView.game.size != 6)
    	{
    	
    		gameView.game.size = 6;
    		
    		gameView.activity.saveGridSize(6);
    		
    	    gameView.grid6Button.setActive(true);
    	    gameView.grid8Button.setActive(false);
    	    
    	    // Pending handlers are cancelled before the cells are rearranged and the game
    	    // restarts.
    	    gameView.game.cancelHandlers();
    	    gameView.relayoutBoard();
    	     
    	    gameView.game.startGame();
 	       
    	}
    }
}
