package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriaad.MainMenuView;
import com.weltedor.bacteriaad.SoundManager;

/**
 * One-second turn timer. At zero it plays a move for the current side, using the same scoring as
 * AiHandler. Ties here keep the first best move (score > bestScore); AiHandler keeps the last.
 */
public final class CountdownHandler extends Handler
{
	final GameController controller;
	
	public CountdownHandler(GameController controller)
	{
		this.controller = controller;
	}
	
	public final void scheduleTick()
	{
		sendEmptyMessageDelayed(0, 1000);
	}
	
	public final void resume()
	{
		removeMessages(0);
		scheduleTick();
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		// While paused the tick is dropped and not rescheduled. Counting resumes when resume,
		// startGame or switchSide calls scheduleTick again.
		if (!controller.activity.activity.paused)
		{
			if (!controller.gameOver)
			{
				controller.timeLeft--;
				
				controller.showTimer(controller.timeLeft);
				
				if (controller.timeLeft == 0)
				{
					// time is up: pick the best-scoring move for the current side and play it
					controller.inputEnabled = false;
					
					BoardState b = controller.board;
					
					int side = b.game.currentSide;
					// Sides are -1 and 1, so negation gives the opponent.
					int otherSide = -b.game.currentSide;
					
					// bestScore starts below every score, so the first free candidate always sets cursor and marker.
					int bestScore = Integer.MIN_VALUE;
					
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
											// A two-step target costs 1 for each own piece around
											// the origin, the origin included; a one-step target
											// earns 2 instead. A one-step target beside 3 enemy
											// pieces scores 3 * 2 + 2 = 8.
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
										
										if (b.isFree(i + dx, j + dy) && score > bestScore)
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
					
					// Selects and moves at once, without the 600 ms pause an AI move gets. No tick
					// is rescheduled here; switchSide starts the next one.
					controller.board.select(controller.activity.board[controller.board.cursor.x][controller.board.cursor.y]);
					
					if (controller.activity.soundEnabled)
					{
						MainMenuView.sound.play(SoundManager.SOUND_3);
					}
					
					controller.board.moveTo(controller.board.marker.x, controller.board.marker.y);

				}
				else
					scheduleTick();
			}
		}
	}
}
