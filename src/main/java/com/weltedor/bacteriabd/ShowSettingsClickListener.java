package com.weltedor.bacteriabd;

import android.view.Gravity;
import android.view.View;

final class ShowSettingsClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	ShowSettingsClickListener(BacteriaBoardLayout b)
	{owner = b;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		// Refresh the position first; the level popup sits 433 scaled design units right of
		// popupX.
		owner.updatePopupPosition();
		owner.levelPopup.showAtLocation(owner, Gravity.NO_GRAVITY, owner.popupX+(int)(433*owner.scale), owner.popupY);
		owner.levelPopup.update();
	}
}
