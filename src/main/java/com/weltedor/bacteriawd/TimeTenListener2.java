/*
 * Selects the ten time limit on the options screen. It plays an optional click sound and calls
 * saveTime(10) through the activity, then sets the three time buttons so only ten is checked.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class TimeTenListener2 implements View.OnClickListener {
	final OptionsView owner;

	TimeTenListener2(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		owner.activity.saveTime(10);

		owner.timeTenButton.setChecked(true);
		owner.timeTwentyButton.setChecked(false);
		owner.timeThirtyButton.setChecked(false);
	}
}
