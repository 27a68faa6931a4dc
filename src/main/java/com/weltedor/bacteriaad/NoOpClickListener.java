/*
 * Click listener that ignores every click; it keeps the board view reference but never reads it.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class NoOpClickListener implements android.view.View.OnClickListener 
{
	final GameBoardView gameView;

	NoOpClickListener(GameBoardView gameView)
	{
		this.gameView = gameView;
    	
	}
    public final void onClick(View v) 
    {    	
    }
}
