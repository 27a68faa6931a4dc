/*
 * Scheduled by ChainHandler 400 ms after a move's changes are drawn, and decides what comes next.
 * The match ends when the grid has no empty cell or either side has no piece left. Otherwise the
 * turn goes to whichever side canReachFrom finds a move for, and the match ends when neither side
 * has one.
 */
package com.weltedor.board2;

import android.os.Handler;
import android.os.Message;

public final class TurnCheckHandler extends Handler {

	final GameController game;

	public TurnCheckHandler(GameController game) {
		this.game = game;
	}

	public final void scheduleCheck() {
		this.sendEmptyMessageDelayed(0, 400);
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		boolean hasFree = false;

		int col;
		int row;
		// Each scan leaves both loops at the first hit; the flag test after the inner loop is what
		// breaks the outer one.
		for (col = 0; col < this.game.boardSize; col++) {
			for (row = 0; row < this.game.boardSize; row++) {
				if (this.game.board.grid[col][row] == Constants.CELL_EMPTY) {
					hasFree = true;
					break;
				}
			}

			if (hasFree) {
				break;
			}
		}

		if (hasFree) {
			boolean hasP1 = false;

			for (col = 0; col < this.game.boardSize; col++) {
				for (row = 0; row < this.game.boardSize; row++) {
					if (this.game.board.grid[col][row] == Constants.PLAYER_ONE) {
						hasP1 = true;
						break;
					}
				}

				if (hasP1) {
					break;
				}
			}

			boolean hasP2 = false;

			for (col = 0; col < this.game.boardSize; col++) {
				for (row = 0; row < this.game.boardSize; row++) {
					if (this.game.board.grid[col][row] == Constants.PLAYER_TWO) {
						hasP2 = true;
						break;
					}
				}

				if (hasP2) {
					break;
				}
			}

			// A side with no pieces left ends the match at once, even while empty cells remain.
			if (!hasP1 || !hasP2) {
				this.game.endGame();
				return;
			}

			// The opponent (-currentPlayer) moves next if it has any target; otherwise the mover
			// goes again. If neither side can move, the match ends.
			if (this.game.canReachFrom(-this.game.currentPlayer)) {
				this.game.switchPlayer(-this.game.currentPlayer);
			} else if (this.game.canReachFrom(this.game.currentPlayer)) {
				this.game.switchPlayer(this.game.currentPlayer);
			} else {
				this.game.endGame();
			}
		} else {
			this.game.endGame();
		}

	}
	
}
