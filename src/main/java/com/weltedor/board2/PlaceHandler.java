package com.weltedor.board2;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriawd.MainMenuView;
import com.weltedor.bacteriawd.SoundPlayer;

public final class PlaceHandler extends Handler {

	final GameController game;

	public PlaceHandler(GameController game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// Selects the AI's source cell. The settle step moves to targetPoint 600 ms later, and
		// removing messages first keeps only one move pending.
		this.game.board.select(this.game.activity.cells[this.game.board.selectedPoint.x][this.game.board.selectedPoint.y]);
		if (this.game.activity.soundEnabled) {
			SoundPlayer.playSound(MainMenuView.soundEffects.soundSlot3);
		}

		this.game.settleHandler.removeMessages(0);
		this.game.settleHandler.sendEmptyMessageDelayed(0, 600);
	}

}
