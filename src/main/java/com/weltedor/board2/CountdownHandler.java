package com.weltedor.board2;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriawd.MainMenuView;
import com.weltedor.bacteriawd.SoundPlayer;

public final class CountdownHandler extends Handler {

	final GameController game;

	public CountdownHandler(GameController game) {
		this.game = game;
	}

	/**
	 * One tick per second.
	 */
	public final void scheduleTick() {
		this.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Restarts the tick chain that was dropped while the activity was paused.
	 */
	public final void resume() {
		this.removeMessages(0);
		this.scheduleTick();
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// Ticks count only while the activity is not paused and the game is not stopped.
		// Otherwise the tick is dropped and not rescheduled.
		if (!this.game.activity.activity.paused && !this.game.stopped) {
			this.game.secondsLeft -= 1;
			this.game.setSecondsLeft(this.game.secondsLeft);
			if (this.game.secondsLeft <= 0) {
				this.game.inputEnabled = false;

				// Time is up: score every move of the current player and keep the first strictly best one
				Board board = this.game.board;
				int player = board.game.currentPlayer;
				int opponent = -board.game.currentPlayer;
				int bestScore = Integer.MIN_VALUE;
				for (int col = 0; col < board.game.boardSize; col++) {
					for (int row = 0; row < board.game.boardSize; row++) {
						if (board.grid[col][row] == player) {
							for (int dx = -2; dx <= 2; dx++) {
								for (int dy = -2; dy <= 2; dy++) {
									// Each target scores +2 per opponent piece next to it, plus 2
									// more for a one-step move. A two-step jump instead loses 1
									// per own piece in the 3x3 around the source, the source
									// included. For example, a step next to 3 opponents scores 8.
									// Targets that are not open are skipped.
									int score = 0;
									if (board.isOpenCell(col + dx, row + dy)) {
										for (int ox = -1; ox <= 1; ox++) {
											for (int oy = -1; oy <= 1; oy++) {
												if (board.inBounds(col + dx + ox, row + dy + oy)
														&& board.grid[col + dx + ox][row + dy + oy] == opponent) {
													score += 2;
												}
											}
										}
										if (Math.abs(dx) != 2 && Math.abs(dy) != 2) {
											score += 2;
										} else {
											for (int ox = -1; ox <= 1; ox++) {
												for (int oy = -1; oy <= 1; oy++) {
													if (board.inBounds(col + ox, row + oy)
															&& board.grid[col + ox][row + oy] == player) {
														score--;
													}
												}
											}
										}
									}
									if (board.isOpenCell(col + dx, row + dy) && score > bestScore) {
										bestScore = score;
										board.selectedPoint.x = col;
										board.selectedPoint.y = row;
										board.targetPoint.x = col + dx;
										board.targetPoint.y = row + dy;
									}
								}
							}
						}
					}
				}

				// Selection and move run at once here, without the 600 ms wait used on the AI
				// path.
				this.game.board.select(this.game.activity.cells[this.game.board.selectedPoint.x][this.game.board.selectedPoint.y]);
				if (this.game.activity.soundEnabled) {
					SoundPlayer.playSound(MainMenuView.soundEffects.soundSlot3);
				}

				this.game.board.moveTo(this.game.board.targetPoint.x,
						this.game.board.targetPoint.y);
			} else {
				this.scheduleTick();
			}
		}

	}
	
}
