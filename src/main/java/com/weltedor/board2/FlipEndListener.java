/*
 * Finishes a cell flip. When the flip-out animation ends, it sets the cell's background from the
 * cell's current state, so a state changed during the flip shows up, then starts the flip-in
 * animation to turn the cell back into view.
 */
package com.weltedor.board2;

import android.view.animation.Animation;

final class FlipEndListener implements Animation.AnimationListener {
	private final CellView cell;
	
	FlipEndListener(CellView parent) {
		cell = parent;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		//Check the updated state of the cell.
		if (cell.state == Constants.PLAYER_ONE) {
			cell.setBackgroundDrawable(cell.game.game.iconOne);
			cell.startAnimation(cell.flipInAnimation);
		}	
		else if (cell.state == Constants.PLAYER_TWO) {
			cell.setBackgroundDrawable(cell.game.game.iconTwo);
			cell.startAnimation(cell.flipInAnimation);
		}
		else if (cell.state == Constants.CELL_SELECTED) {
			cell.setBackgroundDrawable(cell.game.game.iconNeutral);
			cell.startAnimation(cell.flipInAnimation);
		}
		else {
			// With no player or selected state the background is removed, yet the flip-in still
			// runs.
			cell.setBackgroundResource(0);
			cell.startAnimation(cell.flipInAnimation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
		// No use.
	}

	@Override
	public void onAnimationStart(Animation anim) {
		// No use.
	}
}
