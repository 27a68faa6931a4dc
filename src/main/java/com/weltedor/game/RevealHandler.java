/*
 * Plays the end-of-game refill that endGame prepared. Each 100 ms tick takes the first point of
 * firstPoints and of secondPoints and shows side one and side two there, so 20 and 15 pieces take
 * 20 ticks. Once both lists are empty it recounts, refreshes the counters, posts to gameHandler
 * and starts EndHandler 500 ms later.
 */
package com.weltedor.game;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

public final class RevealHandler extends Handler
{
	public final void scheduleFlip()
	{
		sendEmptyMessageDelayed(0, 100);
	}
	
	public final void resume()
	{
		removeMessages(0);
		scheduleFlip();
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		// While paused the tick is dropped without rescheduling; resume restarts the chain where
		// the lists left off.
		if (!controller.activity.activity.paused)
		{
			if (controller.firstPoints.size() > 0)
			{
				Point p = controller.firstPoints.get(0);
				
				controller.activity.board[p.x][p.y].setState(Constants.sideOne);
				controller.firstPoints.remove(0);
			}
			
			if (controller.secondPoints.size() > 0)
			{
				Point p = controller.secondPoints.get(0);
				
				controller.activity.board[p.x][p.y].setState(Constants.sideTwo);
				controller.secondPoints.remove(0);
			}
			
			if (controller.firstPoints.size() > 0 || controller.secondPoints.size() > 0)
			{
				scheduleFlip();
			}
			else
			{
				controller.board.countPieces();
				
				controller.updateCounters();
				
				controller.activity.gameHandler.sendEmptyMessageDelayed(0, 10);
				
				controller.endHandler.sendEmptyMessageDelayed(0, 500);
			}
		}
	}
	
	final GameController controller;
	
	public RevealHandler(GameController controller)
	{
		this.controller = controller;
	}
}
