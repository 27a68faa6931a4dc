package com.weltedor.bacteriahd;

import android.view.View;

final class DismissPopupCListener implements View.OnClickListener
{
	final GameScreen owner;
	
	DismissPopupCListener(GameScreen value)
	{
		owner=value;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);

		// Only closes the settings popup; nothing else changes here.
		owner.settingsPopup.dismiss();
	}
}
