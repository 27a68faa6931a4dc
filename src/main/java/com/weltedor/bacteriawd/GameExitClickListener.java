package com.weltedor.bacteriawd;

import android.view.View;

/**
 * Returns the board to the 8-wide grid when pressed. Both popups are closed first, whatever the
 * current grid size.
 */
final class GameExitClickListener implements View.OnClickListener {
	final GameBoardView owner;

	GameExitClickListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		owner.panelImage.setBackgroundResource(DrawableRes.ab);
		owner.optionsPopup.dismiss();
		owner.menuPopup.dismiss();

		// Nothing is reset when the grid is already 8. Otherwise pending messages are cancelled, then
		// the board is rebuilt and the game reset, in that order.
		if (owner.game.boardSize != 8) {
			owner.game.boardSize = 8;
			owner.activity.saveGridSize(8);

			owner.grid6Button.setChecked(false);
			owner.grid8Button.setChecked(true);
			owner.game.cancelMessages();
			owner.rebuildBoard();
			owner.game.resetGame();
		}
	}
};
