/*
 * Options-screen handler for the eight-grid button. It plays the click sound if sound is on,
 * stores grid size 8 through the activity, and updates the pair of grid buttons to match.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class GridEightListener implements View.OnClickListener
{
	final OptionsView owner;

	GridEightListener(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		// Stores 8 through saveGridSize, then leaves only the eight-grid button checked.
		owner.activity.saveGridSize(8);

		owner.gridSixButton.setChecked(false);
		owner.gridEightButton.setChecked(true);
	}
}
