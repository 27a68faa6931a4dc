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
		// In MODE_TWO this toggle is locked: a different sound plays and nothing changes.
		if(owner.gameMode == BacteriaBoardLayout.MODE_TWO) 
		{
			if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_0);
			return;
		}
		
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
	
		owner.fastModeEnabled = !owner.fastModeEnabled;
		owner.fastToggle.setState(owner.fastModeEnabled);
			
		// swap the sides of the two players
		if(owner.fastModeEnabled)
		{
			owner.gameState.sideTwo = Constants.sideRed;
			owner.gameState.sideOne = Constants.sideBlue;
		}
		else
		{
			owner.gameState.sideOne = Constants.sideRed;
			owner.gameState.sideTwo = Constants.sideBlue;
		}
		owner.optionsPopup.dismiss();
		// Drop pending tick messages so that no tick from the old game fires after the restart.
		owner.gameState.tickHandler.removeMessages(0);
		owner.gameState.restart();
	}
}
