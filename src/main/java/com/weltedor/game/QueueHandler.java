/*
 * Shows a move's flips one at a time. Each message takes the oldest point in board.changes, copies
 * its grid value to the cell view and plays a sound. It repeats 100 ms later, or once the list is
 * empty asks TurnHandler to decide the next turn 400 ms later.
 */
package com.weltedor.game;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriaad.MainMenuView;
import com.weltedor.bacteriaad.SoundManager;

public final class QueueHandler extends Handler
{
	
	public final void scheduleNext(int delay)
	{
		sendEmptyMessageDelayed(0, delay);
	}
	
	@Override
	public final void handleMessage(Message msg)
	{		
		removeMessages(0);
		
		// An empty list still hands control on, so the turn cannot stall here.
		if (controller.board.changes.size() <= 0)
		{
			controller.turnHandler.scheduleCheck();
		}
		else
		{
			Point p = (Point) controller.board.changes.get(0);
			
			
			controller.activity.board[p.x][p.y].setState(controller.board.grid[p.x][p.y]);
			
			controller.board.changes.remove(0);
			
			if (controller.activity.soundEnabled)
			{
				MainMenuView.sound.play(SoundManager.SOUND_2);
			}
			
			if (controller.board.changes.size() > 0)
			{
				scheduleNext(100);
			}
			else
			{
				controller.turnHandler.scheduleCheck();
			}			
		}
	}
	
	final GameController controller;
	
	public QueueHandler(GameController controller)
	{
		this.controller = controller;
	}
}
