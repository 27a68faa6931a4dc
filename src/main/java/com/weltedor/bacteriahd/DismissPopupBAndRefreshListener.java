package com.weltedor.bacteriahd;

import android.view.View;

final class DismissPopupBAndRefreshListener implements View.OnClickListener
{
	final GameScreen owner;
	
	DismissPopupBAndRefreshListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.modePopup.dismiss();
		// Unlike the plain dismiss, a new game starts after the mode popup closes.
		owner.gameModel.startGame();
	}
}
