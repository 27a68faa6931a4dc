/*
 * Dismisses the game board's options popup and leaves the game untouched, with a click sound first
 * when the board's sound flag is set.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class HidePanelCListener implements View.OnClickListener {
	final GameBoardView owner;

	HidePanelCListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
		owner.optionsPopup.dismiss();
	}
}
