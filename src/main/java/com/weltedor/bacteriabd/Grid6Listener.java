/*
 * Handles the 6x6 grid toggle: closes both popups, and only a real size change saves the size,
 * updates the toggles and restarts the game.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class Grid6Listener implements View.OnClickListener {
	
	final BacteriaBoardLayout board;

	Grid6Listener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onClick(View view) {
		if (board.soundOn)
			MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		
		board.backgroundImage.setBackgroundResource(DrawableRes.boardBackgroundSmall);

		board.levelPopup.dismiss();
		board.optionsPopup.dismiss();

		// boardSize must be set before relayoutCells, which reads it to decide which cells to add.
		if (board.gameState.boardSize != 6) {
			board.gameState.boardSize = 6;

			board.activity.saveGridSize(6);

			board.grid6Toggle.setChecked(true);
			board.grid8Toggle.setChecked(false);
			
			board.gameState.removeAllMessages();
			board.relayoutCells();
			board.gameState.restart();
		}
	}
}
