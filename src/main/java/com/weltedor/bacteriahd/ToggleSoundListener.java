/*
 * Flips the options screen's sound flag, updates the sound toggle and saves the setting. The click
 * plays afterwards, so it sounds only when sound is being turned on.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//on sound toggle
final class ToggleSoundListener implements View.OnClickListener
{
	final OptionsView owner;
	
	ToggleSoundListener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		//toggle sound state
		owner.soundEnabled=!owner.soundEnabled;
		owner.soundToggle.setChecked(owner.soundEnabled);
		owner.activity.saveSound();

		//play sound
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
	}
}
