/*
 * Flips the options screen's sound setting, shows it on the sound button and saves it. The click
 * plays only after sound is turned on, so switching it off is silent.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
	final OptionsView owner;

	SoundToggleListener(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		owner.soundOn = !owner.soundOn;
		owner.soundButton.setChecked(owner.soundOn);

		owner.activity.saveSound();

		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
	}
}
