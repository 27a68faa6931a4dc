/*
 * Main-menu click handler that plays slot 1 through SoundPlayer when sound is enabled, then calls
 * exitGame.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//leaves the app
final class ExitGameListener implements View.OnClickListener
{
	final MainMenuView owner;
	
	ExitGameListener(MainMenuView menuView)
	{
		owner=menuView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			SoundPlayer.play(SoundPlayer.soundSlot1);
		
		owner.activity.exitGame();
	}
}
