/*
 * Flips and saves the settings screen's vibration flag after the optional click sound. Switching
 * it on also gives a 200 ms buzz through MainView's static vibrator, which a MainView construction
 * must already have set.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class VibrationToggleClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	VibrationToggleClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.vibrationOn = !owner.vibrationOn;
		owner.vibrationButton.setState(owner.vibrationOn);
		owner.activity.saveVibration();
		if(owner.vibrationOn) MainView.vibrator.vibrate(200);
	}
}
