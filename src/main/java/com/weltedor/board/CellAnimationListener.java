/*
 * Finishes the two-part flip of a BoardCell. When the first half-turn ends with the cell edge-on,
 * it sets the tile for the cell's current state and starts the turn back, so the face that comes
 * into view matches the state.
 */
package com.weltedor.board;

import android.view.animation.Animation;

final class CellAnimationListener implements Animation.AnimationListener {
	final BoardCell cell;

	CellAnimationListener(BoardCell cell) {
		this.cell = cell;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (this.cell.state == Constants.sideRed) {
			this.cell.setBackgroundDrawable(this.cell.board.gameState.redTile);
			this.cell.startAnimation(this.cell.collapseAnimation);
		} else if (this.cell.state == Constants.sideBlue) {
			this.cell
					.setBackgroundDrawable(this.cell.board.gameState.blueTile);
			this.cell.startAnimation(this.cell.collapseAnimation);
		} else if (this.cell.state == Constants.stateMarked) {
			this.cell.setBackgroundDrawable(this.cell.board.gameState.neutralTile);
			this.cell.startAnimation(this.cell.collapseAnimation);
		} else {
			this.cell.setBackgroundResource(0);
			this.cell.startAnimation(this.cell.collapseAnimation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
