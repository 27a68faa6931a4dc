/*
 * Flips and saves the settings screen's sound flag. The click plays after the flip, so it is heard
 * only when sound is switched on.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class SoundToggleClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	SoundToggleClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		owner.soundOn = !owner.soundOn;
		owner.soundButton.setState(owner.soundOn);
		owner.activity.saveSound();

		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
	}
}
