/*
 * Runs 400 ms after a move's flips are shown and decides what follows. The game ends when no
 * cellEmpty cell is left or either side has no pieces; otherwise the turn goes on through
 * switchSide.
 */
package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

public final class TurnHandler extends Handler
{
	final GameController controller;
	
	public final void scheduleCheck()
	{
		sendEmptyMessageDelayed(0, 400);
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		boolean hasFreeCells = false;
		
		loop0:
		for (int x = 0; x < controller.size; x++)
		{
			for (int y = 0; y < controller.size; y++)
			{
				// Only cellEmpty counts here, while hasMove also accepts cellMarked.
				if (controller.board.grid[x][y] == Constants.cellEmpty)
				{
					hasFreeCells = true;
					
					break loop0;
				}
			}		
		}
		
		if (hasFreeCells)
		{
			boolean hasOne = false;
			
			for (int x = 0; x < controller.size; x++)
			{
				for (int y = 0; y < controller.size; y++)
				{
					if (controller.board.grid[x][y] == Constants.sideOne)
					{
						hasOne = true;
						// break leaves only the inner loop; hasOne stays true while the scan goes
						// on.
						break;
					}
				}
			}
			
			boolean hasTwo = false;
			
			for (int x = 0; x < controller.size; x++)
			{
				for (int y = 0; y < controller.size; y++)
				{
					if (controller.board.grid[x][y] == Constants.sideTwo)
					{
						hasTwo = true;
						break;
					}
				}
			}
			
			boolean hasPieces = hasOne && hasTwo;
			
			if (hasPieces)
			{
				// The opponent moves if it has any target; otherwise the same side moves again. If
				// neither side can move, the game ends.
				if (controller.hasMove(-controller.currentSide))
				{
					controller.switchSide(-controller.currentSide);
					}
				else
				{
					// Example: side one has just moved and side two has no free cell within two
					// steps, so side one plays again with a fresh timer.
					if (controller.hasMove(controller.currentSide))
					{
						controller.switchSide(controller.currentSide);
						}
					else
					{
						controller.endGame();
						}
				}
			}
			else
			{
				controller.endGame();
				}
			}
		else
		{
			controller.endGame();
			}
	}
	
	public TurnHandler(GameController controller)
	{
		this.controller = controller;
	}
}
