/*
 * Dismisses the game board's menu popup and then resets the game, with a click sound first when
 * the board's sound is enabled.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class ClosePanelBListener implements View.OnClickListener {
	final GameBoardView owner;

	ClosePanelBListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
		owner.menuPopup.dismiss();
		owner.game.resetGame();
	}
}
