/*
 * When shrinkAnimation ends, the cell's background is set from the cell's current state and
 * growAnimation starts. The flip therefore turns back in showing whatever state the cell holds at
 * that moment.
 */
package com.weltedor.game2;

import android.view.animation.Animation;

final class CellAnimationListener implements Animation.AnimationListener {
	final Cell cell;

	CellAnimationListener(Cell cell) {
		this.cell = cell;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// state is read when the shrink ends, not when it began, so a state change during the
		// shrink is what appears.
		if (this.cell.state == Config.PLAYER_A) {
			this.cell.setBackgroundDrawable(cell.game.gameModel.firstIcon);
			this.cell.startAnimation(cell.growAnimation);
		} else if (this.cell.state == Config.PLAYER_B) {
			this.cell.setBackgroundDrawable(cell.game.gameModel.secondIcon);
			this.cell.startAnimation(cell.growAnimation);
		} else if (this.cell.state == Config.HIGHLIGHTED) {
			this.cell.setBackgroundDrawable(cell.game.gameModel.emptyIcon);
			this.cell.startAnimation(cell.growAnimation);
		} else {
			cell.setBackgroundResource(0);
			cell.startAnimation(cell.growAnimation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}
