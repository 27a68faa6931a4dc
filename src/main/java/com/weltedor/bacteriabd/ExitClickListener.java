/*
 * Closes the settings screen: after the optional click sound, it finishes the owning
 * ZOptionActivity.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class ExitClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	ExitClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.finish();
	}
}
