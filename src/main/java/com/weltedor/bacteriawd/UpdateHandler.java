/*
 * Handles each message by showing the game board's ad popup, first removing other queued what-0
 * messages so repeated posts produce one show.
 */
package com.weltedor.bacteriawd;

import android.os.Handler;
import android.os.Message;

public final class UpdateHandler extends Handler
{
	final GameBoardView game;

	public UpdateHandler(GameBoardView view) {
		game = view;
	}

	public final void handleMessage(Message msg) {
		removeMessages(0);
		game.showAdPopup();
	}
};
