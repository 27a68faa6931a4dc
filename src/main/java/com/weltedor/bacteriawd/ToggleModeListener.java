package com.weltedor.bacteriawd;

import android.view.View;
import com.weltedor.board2.Constants;

final class ToggleModeListener implements View.OnClickListener
{
	final GameBoardView owner;

	ToggleModeListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view)
	{
		// In modeTwo the toggle is refused. It plays slot 0 instead of the click sound and changes
		// nothing.
		if (owner.gameMode == GameBoardView.modeTwo) {
			if (owner.soundEnabled)
				MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot0);
			return;
		}

		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		owner.computerFirst = !owner.computerFirst;
		owner.toggleButton.setChecked(owner.computerFirst);

		// computerFirst decides whether the computer (computerPlayer) plays PLAYER_ONE, which moves
		// first. humanPlayer and computerPlayer are always swapped
		// together, so they never hold the same player.
		if (owner.computerFirst) {
			owner.game.humanPlayer = Constants.PLAYER_TWO;
			owner.game.computerPlayer = Constants.PLAYER_ONE;
		} else {
			owner.game.computerPlayer = Constants.PLAYER_TWO;
			owner.game.humanPlayer = Constants.PLAYER_ONE;
		}

		owner.menuPopup.dismiss();

		// Pending what=0 messages on the game handlers are dropped before the refresh.
		owner.game.cancelMessages();
		owner.game.resetGame();
	}
}
