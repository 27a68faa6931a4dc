/*
 * Handles the game board's back button. It plays the click sound when the board's sound flag is
 * set, then calls the activity's releaseGame.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final GameBoardView owner;

	BackClickListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
		owner.activity.releaseGame();
	}
};
