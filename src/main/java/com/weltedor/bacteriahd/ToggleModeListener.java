package com.weltedor.bacteriahd;

import android.view.View;

import com.weltedor.game2.Config;

final class ToggleModeListener implements View.OnClickListener
{
	final GameScreen owner;
	
	ToggleModeListener(GameScreen value)
	{
		owner=value;
	}
	
	public final void onClick(View v)
	{
		// In MODE_B the click only plays a different sound; player order stays unchanged.
		if(owner.currentMode==GameScreen.MODE_B)
		{
			if(owner.soundEnabled)
				MainMenuView.soundManager.play(SoundPlayer.soundSlot0);
		}
		else
		{
			if(owner.soundEnabled)
				MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
			
			owner.swapPlayers=!owner.swapPlayers;
			owner.soundToggle.setChecked(owner.swapPlayers);
			
			if(owner.swapPlayers)
			{
				owner.gameModel.playerOne=Config.PLAYER_A;
				owner.gameModel.playerTwo=Config.PLAYER_B;
			}
			else
			{
				owner.gameModel.playerTwo=Config.PLAYER_A;
				owner.gameModel.playerOne=Config.PLAYER_B;
			}

			owner.modePopup.dismiss();
			// Queued what-0 messages on the model handler are dropped before refresh, so none run
			// after the swap.
			owner.gameModel.handler.removeMessages(0);
			owner.gameModel.refresh();
		}
	}
}
