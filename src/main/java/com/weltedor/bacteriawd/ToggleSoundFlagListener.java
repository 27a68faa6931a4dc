/*
 * Game-board sound switch: flips soundEnabled, mirrors it on the sound button and calls saveSound.
 * It plays the click only when sound has just been turned on.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class ToggleSoundFlagListener implements View.OnClickListener {
	final GameBoardView owner;

	ToggleSoundFlagListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		owner.soundEnabled = !owner.soundEnabled;
		owner.soundButton.setChecked(owner.soundEnabled);

		owner.activity.saveSound();

		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
	}
}
