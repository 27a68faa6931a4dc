package com.weltedor.game;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

/**
 * Picks a move for the current side, storing it in board.cursor and board.marker, and hands it to
 * ApplyHandler.
 */
public final class AiHandler extends Handler
{
	final GameController controller;
	
	public AiHandler(GameController controller)
	{
		this.controller = controller;
	}
	
	public final void scheduleAi()
	{
		// Repeated calls within 400 ms still produce a single AI move.
		removeMessages(0);
		
		sendEmptyMessageDelayed(0, 400);
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		BoardState b = controller.board;
		
		// currentSide is read when the message runs, not when it was scheduled.
		int side = b.game.currentSide;
		int otherSide = -b.game.currentSide;
		
		int V = Integer.MIN_VALUE;
		
		Point m = new Point(-1, -1);
		
		// score every free target within two steps: +2 per enemy neighbour, +2 for a clone move,
		// -1 per own neighbour left behind on a jump
		for (int i = 0; i < b.game.size; i++)
		{
			for (int j = 0; j < b.game.size; j++)
			{
				if (b.grid[i][j] == side)
				{
					for (int a = -2; a <= 2; a++)
					{
						for (int c = -2; c <= 2; c++)
						{
							int k = 0;
							
							if (b.isFree(i + a, j + c))
							{
								
								k = 0;
								
								for (int l = -1; l <= 1; l++)
								{
									for (int o = -1; o <= 1; o++)
									{
										if (b.inBounds(i + a + l, j + c + o))
										{
											if (b.grid[i + a + l][j + c + o] == otherSide)
												k = k + 2;
										}
									}
								}
								if (Math.abs(a) == 2 || Math.abs(c) == 2)
								{
										for (int l = -1; l <= 1; l++)
										{
											for (int o = -1; o <= 1; o++)
											{
												if (b.inBounds(i + l, j + o))
												{
													if (b.grid[i + l][j + o] == side)
														k--;
												}
											}
										}
									}
								else
									k = k + 2;
							}
							
							// With >= ties go to the last candidate in scan order; the timer's
							// version uses > and keeps the first.
							if (b.isFree(i + a, j + c) && k >= V)
							{
								b.cursor.x = i;
								b.cursor.y = j;
								b.marker.x = i + a;
								b.marker.y = j + c;
								V = k;
							}
						}
					}
				}
			}
		}
		
		controller.applyHandler.removeMessages(0);
		controller.applyHandler.sendEmptyMessageDelayed(0, 10);
	}
}
