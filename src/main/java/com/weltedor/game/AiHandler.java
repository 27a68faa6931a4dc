/*
 * Picks the computer's move. scheduleAi asks for a search 400 ms ahead. handleMessage scores every
 * move of the side to move and leaves the best source in board.cursor and its target in
 * board.marker. It then hands over to ApplyHandler, which plays the move together with
 * MoveHandler.
 */
package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

public final class AiHandler extends Handler
{
	final GameController controller;
	
	public AiHandler(GameController controller)
	{
		this.controller = controller;
	}
	
	public final void scheduleAi()
	{
		// Dropping a pending request makes repeated calls within 400 ms run a single search.
		removeMessages(0);
		
		sendEmptyMessageDelayed(0, 400);
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		BoardState b = controller.board;
		
		int side = b.game.currentSide;
		int otherSide = -b.game.currentSide;
		
		int bestScore = Integer.MIN_VALUE;
		
		// score every free target within two steps: +2 per enemy neighbour, +2 for a clone move,
		// -1 per own neighbour left behind on a jump
		for (int i = 0; i < b.game.size; i++)
		{
			for (int j = 0; j < b.game.size; j++)
			{
				if (b.grid[i][j] == side)
				{
					for (int dx = -2; dx <= 2; dx++)
					{
						for (int dy = -2; dy <= 2; dy++)
						{
							int score = 0;
							
							if (b.isFree(i + dx, j + dy))
							{
								
								score = 0;
								
								for (int nx = -1; nx <= 1; nx++)
								{
									for (int ny = -1; ny <= 1; ny++)
									{
										if (b.inBounds(i + dx + nx, j + dy + ny))
										{
											if (b.grid[i + dx + nx][j + dy + ny] == otherSide)
												score = score + 2;
										}
									}
								}
								// A target two steps away is a jump, which costs 1 for each own
								// piece in the 3x3 block around the source, the source itself
								// included. Example: for a target beside three enemies, a jump
								// from a source with two own neighbours scores 6 - 3 = 3, while a
								// one-step move scores 6 + 2 = 8.
								if (Math.abs(dx) == 2 || Math.abs(dy) == 2)
								{
										for (int nx = -1; nx <= 1; nx++)
										{
											for (int ny = -1; ny <= 1; ny++)
											{
												if (b.inBounds(i + nx, j + ny))
												{
													if (b.grid[i + nx][j + ny] == side)
														score--;
												}
											}
										}
									}
								else
									score = score + 2;
							}
							
							// Because the test is >=, a tie goes to the last candidate scanned.
							if (b.isFree(i + dx, j + dy) && score >= bestScore)
							{
								b.cursor.x = i;
								b.cursor.y = j;
								b.marker.x = i + dx;
								b.marker.y = j + dy;
								bestScore = score;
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
