/*
 * Flips the board's sound flag, updates its sound toggle and saves it. The click plays after the
 * flip, so it sounds only when sound turns on.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class ToggleModeClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	ToggleModeClickListener(BacteriaBoardLayout b)
	{owner = b;}

	@Override
	public final void onClick(View v)
	{
		owner.soundOn = !owner.soundOn;
		owner.soundToggle.setState(owner.soundOn);
		owner.activity.saveSound();

		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
	
	}
}
