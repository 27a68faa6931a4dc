/*
 * Second step of a computer move: selects the piece at board.cursor through its cell view and
 * plays a sound if enabled. After 600 ms MoveHandler moves it to board.marker.
 */
package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriaad.MainMenuView;
import com.weltedor.bacteriaad.SoundManager;

public final class ApplyHandler extends Handler
{
	public ApplyHandler(GameController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		controller.board.select(controller.activity.board[controller.board.cursor.x][controller.board.cursor.y]);
		
		if (controller.activity.soundEnabled)
		{
			MainMenuView.sound.play(SoundManager.SOUND_3);
		}
		
		controller.moveHandler.removeMessages(0);
		controller.moveHandler.sendEmptyMessageDelayed(0, 600);
	}
	
	final GameController controller;
}
