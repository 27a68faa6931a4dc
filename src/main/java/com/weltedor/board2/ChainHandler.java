/*
 * Replays a move's board changes on screen one cell per message. Each step copies the grid value
 * of the first entry in changedCells to its cell view, removes that entry and plays a sound, then
 * repeats every 100 ms until the list is empty and hands over to the turn check.
 */
package com.weltedor.board2;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriawd.MainMenuView;
import com.weltedor.bacteriawd.SoundPlayer;

public final class ChainHandler extends Handler {

	final GameController game;

	public ChainHandler(GameController game) {
		this.game = game;
	}

	public final void scheduleStep(int delayMs) {
		this.sendEmptyMessageDelayed(0, (long) delayMs);
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// A list that is already empty on arrival still leads to the turn check, so the turn moves
		// on.
		if (this.game.board.changedCells.size() <= 0) {
			this.game.turnCheckHandler.scheduleCheck();
		} else {
			Point position = (Point) this.game.board.changedCells.get(0);
			this.game.activity.cells[position.x][position.y]
					.setState(this.game.board.grid[position.x][position.y]);
			this.game.board.changedCells.remove(0);
			if (this.game.activity.soundEnabled) {
				SoundPlayer.playSound(MainMenuView.soundEffects.soundSlot2);
			}

			if (this.game.board.changedCells.size() > 0) {
				this.scheduleStep(100);
			} else {
				this.game.turnCheckHandler.scheduleCheck();
			}
		}

	}
	
}
