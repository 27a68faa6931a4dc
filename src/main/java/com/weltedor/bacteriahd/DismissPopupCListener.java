/*
 * Closes the game screen's settings popup on click, first playing the click sound when that screen
 * has sound enabled.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class DismissPopupCListener implements View.OnClickListener
{
	final GameScreen owner;
	
	DismissPopupCListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);

		owner.settingsPopup.dismiss();
	}
}
