/*
 * Switches the board to the 8x8 grid. It always sets the eight-grid background and closes both
 * popups. Only when the size is not already 8 does it save 8, flip the grid toggles, remove
 * pending game messages, relayout the cells and restart.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class ResetClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	ResetClickListener(BacteriaBoardLayout b)
	{owner = b;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.backgroundImage.setBackgroundResource(DrawableRes.gridEightBackground);
		owner.levelPopup.dismiss();
		owner.optionsPopup.dismiss();
		if(owner.gameState.boardSize != 8) 
		{
			owner.gameState.boardSize = 8;
			owner.activity.saveGridSize(8);
			owner.grid8Toggle.setState(true);
			owner.grid6Toggle.setState(false);
			owner.gameState.removeAllMessages();
			owner.relayoutCells();
			owner.gameState.restart();
		}
	}
}
