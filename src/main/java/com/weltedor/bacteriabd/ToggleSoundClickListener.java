/*
 * Toggles whether the computer moves first, then closes the options popup, removes pending
 * countdown messages and restarts the game. In MODE_TWO it only plays sound 0 and changes nothing.
 */
package com.weltedor.bacteriabd;

import android.view.View;

import com.weltedor.board.Constants;

final class ToggleSoundClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	ToggleSoundClickListener(BacteriaBoardLayout b)
	{owner = b;}
	
	@Override
	public final void onClick(View v)
	{
		if(owner.gameMode == BacteriaBoardLayout.MODE_TWO) 
		{
			if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_0);
			return;
		}
		
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
	
		owner.computerFirst = !owner.computerFirst;
		owner.computerFirstToggle.setState(owner.computerFirst);
			
		// swap the sides of the two players
		if(owner.computerFirst)
		{
			// With the computer first, the AI takes red and blue starts; otherwise red starts and
			// the AI takes blue.
			owner.gameState.aiSide = Constants.sideRed;
			owner.gameState.startSide = Constants.sideBlue;
		}
		else
		{
			owner.gameState.startSide = Constants.sideRed;
			owner.gameState.aiSide = Constants.sideBlue;
		}
		owner.optionsPopup.dismiss();
		owner.gameState.countdownHandler.removeMessages(0);
		owner.gameState.restart();
	}
}
