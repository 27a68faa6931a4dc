/*
 * Swaps which of Config.PLAYER_A and Config.PLAYER_B is colorOne and which is colorTwo on the game
 * screen, then restarts. In MODE_B it only plays soundSlot0 and changes nothing. Otherwise it
 * flips toggleModeState, sets modeToggle to match, assigns the colors, closes the mode popup and
 * restarts the game.
 */
package com.weltedor.bacteriahd;

import android.view.View;

import com.weltedor.game2.Config;

final class ToggleModeListener implements View.OnClickListener
{
	final GameScreen owner;
	
	ToggleModeListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.currentMode==GameScreen.MODE_B)
		{
			if(owner.soundEnabled)
				MainMenuView.soundManager.play(SoundPlayer.soundSlot0);
		}
		else
		{
			if(owner.soundEnabled)
				MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
			
			owner.toggleModeState=!owner.toggleModeState;
			owner.modeToggle.setChecked(owner.toggleModeState);
			
			// When the flag is true, colorOne is PLAYER_B; when it is false, the assignment
			// returns to colorOne PLAYER_A.
			if(owner.toggleModeState)
			{
				owner.gameModel.colorOne=Config.PLAYER_B;
				owner.gameModel.colorTwo=Config.PLAYER_A;
			}
			else
			{
				owner.gameModel.colorTwo=Config.PLAYER_B;
				owner.gameModel.colorOne=Config.PLAYER_A;
			}

			owner.modePopup.dismiss();
			// A queued search of the computer is dropped before the restart, so none runs after the
			// swap.
			owner.gameModel.hintSearch.removeMessages(0);
			owner.gameModel.startGame();
		}
	}
}
