/*
 * Flips the options screen's vibration flag, updates its toggle and saves the setting. The click
 * plays first, using the current sound setting, and a 200 ms vibration confirms when vibration is
 * turned on.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//on vibration toggle
final class ToggleVibrationListener implements View.OnClickListener
{
	final OptionsView owner;
	
	ToggleVibrationListener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		//play sound
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);

		//toggle button state
		owner.vibrationEnabled=!owner.vibrationEnabled;
		owner.vibrationToggle.setChecked(owner.vibrationEnabled);
		owner.activity.saveVibration();
		
		//play vibration
		if(owner.vibrationEnabled)
			MainMenuView.vibrator.vibrate(200L);
	}
}
