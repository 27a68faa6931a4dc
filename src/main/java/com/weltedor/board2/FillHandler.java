package com.weltedor.board2;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

public final class FillHandler extends Handler {

	final GameController game;

	public FillHandler(GameController game) {
		this.game = game;
	}

	/**
	 * Each step paints one player-one cell and one player-two cell, so the longer list sets the
	 * length. For example, 30 and 20 cells take 30 steps of 100 ms.
	 */
	public final void scheduleFill() {
		this.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * Restarts the fill chain that was dropped while the activity was paused.
	 */
	public final void resume() {
		this.removeMessages(0);
		this.scheduleFill();
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// While the activity is paused the step does nothing and schedules nothing further.
		if (!this.game.activity.activity.paused) {
			if (this.game.topCells.size() > 0) {
				Point position = (Point) this.game.topCells.get(0);
				this.game.activity.cells[position.x][position.y]
						.setState(Constants.PLAYER_ONE);
				this.game.topCells.remove(0);
			}

			if (this.game.bottomCells.size() > 0) {
				Point position = (Point) this.game.bottomCells.get(0);
				this.game.activity.cells[position.x][position.y]
						.setState(Constants.PLAYER_TWO);
				this.game.bottomCells.remove(0);
			}

			if (this.game.topCells.size() > 0 || this.game.bottomCells.size() > 0) {
				this.scheduleFill();
				
			} else {
				// Once both lists are empty, refresh the counters, ask for the ad popup, and
				// show the result 500 ms later.
				this.game.board.countPieces();
				this.game.updateCounts();
				this.game.activity.showAdHandler.sendEmptyMessageDelayed(0, 10);
				this.game.resultHandler.sendEmptyMessageDelayed(0, 500);
			}
		}

	}
	
}
