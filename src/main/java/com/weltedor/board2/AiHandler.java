package com.weltedor.board2;

import android.os.Handler;
import android.os.Message;

public final class AiHandler extends Handler {

	final GameController game;

	public AiHandler(GameController game) {
		this.game = game;
	}

	//Schedules the AI to make its move after a short delay
	public final void scheduleAi() {
		this.removeMessages(0);
		this.sendEmptyMessageDelayed(0, 400);
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);

		// Score every move of the current player; later moves win ties
		Board board = this.game.board;
		int player = board.game.currentPlayer;
		int opponent = -board.game.currentPlayer;
		int bestScore = Integer.MIN_VALUE;
		for (int col = 0; col < board.game.boardSize; col++) {
			for (int row = 0; row < board.game.boardSize; row++) {
				if (board.grid[col][row] == player) {
					for (int dx = -2; dx <= 2; dx++) {
						for (int dy = -2; dy <= 2; dy++) {
							// Scoring matches the timeout move: +2 per opponent piece next to the
							// target, +2 for a one-step move, and for a jump -1 per own piece in
							// the 3x3 around the source. Targets that are not open are skipped.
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
							// Using >= lets the last of equally scored moves win, whereas the
							// timeout path keeps the first.
							if (board.isOpenCell(col + dx, row + dy) && score >= bestScore) {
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

		this.game.placeHandler.removeMessages(0);
		this.game.placeHandler.sendEmptyMessageDelayed(0, 10);
	}
	
}
