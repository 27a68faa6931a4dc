/*
 * Resets the game screen: it swaps the top image and closes both popups. Only when the board size
 * is not already 8 does it set and save 8, update the grid toggles, stop the timers, rebuild the
 * grid and start a new game.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class ResetGameListener implements View.OnClickListener
{
	final GameScreen owner;
	
	ResetGameListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.topImage.setBackgroundResource(DrawableRes.resetTopImage);

		owner.settingsPopup.dismiss();
		owner.modePopup.dismiss();
		
		if(owner.gameModel.boardSize!=8)
		{
			owner.gameModel.boardSize=8;
			owner.activity.saveGridSize(8);
			owner.gridSixButton.setChecked(false);
			owner.gridEightButton.setChecked(true);
			owner.gameModel.stopTimers();
			owner.relayoutGrid();
			owner.gameModel.startGame();
		}
	}
}
