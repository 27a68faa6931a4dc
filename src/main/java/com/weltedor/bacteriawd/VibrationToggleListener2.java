/*
 * Flips the vibration setting on the options screen and saves it. The click sound depends on
 * soundOn and plays before the flip. The device vibrates for 200 milliseconds only when vibration
 * has just been turned on.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class VibrationToggleListener2 implements View.OnClickListener {
	final OptionsView owner;

	VibrationToggleListener2(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		owner.vibrationOn = !owner.vibrationOn;
		owner.vibrationButton.setChecked(owner.vibrationOn);

		owner.activity.saveVibration();

		if (owner.vibrationOn)
			MainMenuView.vibrator.vibrate(200);
	}
}
