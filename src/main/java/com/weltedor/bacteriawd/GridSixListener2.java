/*
 * Options-screen handler for the six-grid button, mirroring the eight-grid one. It plays an
 * optional click sound, stores 6 through the activity's saveGridSize, then leaves only the six
 * button checked.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class GridSixListener2 implements View.OnClickListener {
	final OptionsView owner;

	GridSixListener2(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		// Stores 6 through saveGridSize, then leaves only the six-grid button checked.
		owner.activity.saveGridSize(6);

		owner.gridSixButton.setChecked(true);
		owner.gridEightButton.setChecked(false);
	}
}
