/*
 * Closes the board's level popup on a tap, after playing the click sound when the board's sound
 * flag is on.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class HideSettingsClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	HideSettingsClickListener(BacteriaBoardLayout b)
	{owner = b;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.levelPopup.dismiss();
	}
}
