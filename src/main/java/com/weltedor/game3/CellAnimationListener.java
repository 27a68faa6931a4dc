/*
 * Completes the flip of a BoardCell: when flipOut ends, it sets the background that matches the
 * cell's state at that moment and starts flipIn, so the new face appears while the tile is
 * edge-on.
 */
package com.weltedor.game3;

import android.view.animation.Animation;

final class CellAnimationListener implements Animation.AnimationListener {
	
	final BoardCell cell;
	
	CellAnimationListener(BoardCell aCell)
	{
		this.cell=aCell;
	}
	
	public final void onAnimationEnd(Animation arg0)
	{
		// State is read when the flip ends, not when it began, so a state set during the flip is
		// what shows.
		if (cell.state==GameConfig.PLAYER_ONE)
		{
			cell.setBackgroundDrawable(cell.game.gameEngine.tileIcon);
			cell.startAnimation(cell.flipIn);
		}
		else if (cell.state==GameConfig.PLAYER_TWO)
		{
			cell.setBackgroundDrawable(cell.game.gameEngine.tileIconAlt);
			cell.startAnimation(cell.flipIn);
		}
		else if (cell.state==GameConfig.MARKED)
		{
			cell.setBackgroundDrawable(cell.game.gameEngine.tileIconThird);
			cell.startAnimation(cell.flipIn);
		}
		else
		{
			cell.setBackgroundResource(0);
			cell.startAnimation(cell.flipIn);
		}
	}
	public final void onAnimationRepeat(Animation arg0)
	{
		
	}
	public final void onAnimationStart(Animation arg0)
	{
		
	}

}
