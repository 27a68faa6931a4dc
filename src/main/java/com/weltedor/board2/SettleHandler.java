package com.weltedor.board2;

import android.os.Handler;
import android.os.Message;

public final class SettleHandler extends Handler {

	final GameController game;

	public SettleHandler(GameController game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Completes the AI move toward the targetPoint chosen by AiHandler.
		this.removeMessages(0);
		this.game.board.moveTo(this.game.board.targetPoint.x,
				this.game.board.targetPoint.y);
	}
	
}
