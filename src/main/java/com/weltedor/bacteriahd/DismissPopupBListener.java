/*
 * Closes the game screen's mode popup on click, first playing the click sound when that screen has
 * sound enabled.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class DismissPopupBListener implements View.OnClickListener
{
	final GameScreen owner;
	
	DismissPopupBListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.modePopup.dismiss();
	}
}
