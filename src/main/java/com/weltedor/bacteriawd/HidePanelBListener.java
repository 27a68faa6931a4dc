/*
 * Dismisses the game board's menu popup without touching game state, playing the click sound first
 * if sound is enabled.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class HidePanelBListener implements View.OnClickListener {
	final GameBoardView owner;

	HidePanelBListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
		owner.menuPopup.dismiss();
	}
}
