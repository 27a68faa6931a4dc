/*
 * Selects the thirty time limit on the options screen. It plays an optional click sound and calls
 * saveTime(30), then sets the three time buttons so only thirty is checked.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class TimeThirtyListener2 implements View.OnClickListener {
	final OptionsView owner;

	TimeThirtyListener2(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		owner.activity.saveTime(30);

		owner.timeTenButton.setChecked(false);
		owner.timeTwentyButton.setChecked(false);
		owner.timeThirtyButton.setChecked(true);
	}
}
