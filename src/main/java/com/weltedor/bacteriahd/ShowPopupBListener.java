/*
 * Opens the game screen's mode popup. It calls updateAdPosition before reading popupX and popupY,
 * then shows the popup 433 density-scaled pixels right of popupX; at density 1.5 that offset is
 * 649.
 */
package com.weltedor.bacteriahd;

import android.view.View;
import android.view.Gravity;

final class ShowPopupBListener implements View.OnClickListener
{
	final GameScreen owner;
	
	ShowPopupBListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.updateAdPosition();

		owner.modePopup.showAtLocation(owner,Gravity.NO_GRAVITY,owner.popupX+(int)(433*owner.density),owner.popupY);
		owner.modePopup.update();
	}
}
