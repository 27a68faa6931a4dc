/*
 * Final step of a computer move: 600 ms after ApplyHandler selected the source, moves that piece
 * to the target AiHandler stored in board.marker.
 */
package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

public final class MoveHandler extends Handler
{
	final GameController controller;
	
	public MoveHandler(GameController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		controller.board.moveTo(controller.board.marker.x, controller.board.marker.y);
	}
}
