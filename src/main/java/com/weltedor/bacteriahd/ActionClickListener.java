package com.weltedor.bacteriahd;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{
	final GameScreen owner;
	
	ActionClickListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		// Sound plays before the exit, and only when sound is enabled.
		owner.activity.exitGame();
	}
}
