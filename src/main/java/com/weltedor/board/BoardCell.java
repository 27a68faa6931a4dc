/*
 * One square of the board view. It holds its row, column and state (empty, marked, red side or
 * blue side), shows the matching tile and draws a highlight bitmap when selected. Touches
 * implement select-then-move: tapping a piece of the side to move selects it and marks the empty
 * cells within two steps, and tapping an empty or marked cell moves there. The model's cells and
 * its changes list are updated before spreadFrom is called. setBoard must run before setState or
 * any touch, because both read the board.
 */
package com.weltedor.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltedor.bacteriabd.AnimRes;
import com.weltedor.bacteriabd.BacteriaBoardLayout;
import com.weltedor.bacteriabd.DrawableRes;
import com.weltedor.bacteriabd.MainView;
import com.weltedor.bacteriabd.SoundManager;
import com.weltedor.common.FlipAnimation;

public final class BoardCell extends View {
	BacteriaBoardLayout board;
	double scale;
	public Bitmap overlay;
	Animation appearAnimation;
	/**
	 * expandAnimation turns from 0 to -90 degrees and collapseAnimation turns from -90 back to 0,
	 * both around the point (27 × scale, 27 × scale), over 200 ms. CellAnimationListener starts
	 * the collapse when the expand ends.
	 */
	FlipAnimation expandAnimation;
	FlipAnimation collapseAnimation;

	public int row;
	public int column;
	public int state;
	public boolean selected;
	public boolean active;

	public BoardCell(Context context) {
		super(context);
		scale = Constants.scale;
		selected = false;
		active = false;
		setFocusable(true);
		setFocusableInTouchMode(true);
		active = false;
		state = Constants.stateEmpty;

		overlay = BitmapLoader.loadBitmap(getResources(), DrawableRes.cellSelected);

		appearAnimation = AnimationUtils.loadAnimation(context, AnimRes.cellAppear);
		appearAnimation.setFillAfter(true);

		expandAnimation = new FlipAnimation(0, -90, (int) (27 * scale),
				(int) (27 * scale));
		expandAnimation.setDuration(200);
		expandAnimation.setFillAfter(true);
		expandAnimation.setAnimationListener(new CellAnimationListener(this));

		collapseAnimation = new FlipAnimation(-90, 0, (int) (27 * scale),
				(int) (27 * scale));
		collapseAnimation.setDuration(200);
		collapseAnimation.setFillAfter(true);
	}

	// Collects the empty cells within two steps and marks them as move targets.
	private int markReachable(int fromRow, int fromColumn) {
		int i;
		int j;
		Board model;
		model = this.board.gameState.board;
		model.reachable.clear();
		for (i = -2; i < 3; i++) {
			for (j = -2; j < 3; j++) {
				if (!model.isInBounds(fromRow + i, fromColumn + j)
						|| model.cells[(fromRow + i)][(fromColumn + j)] != Constants.stateEmpty)
					continue;
				model.reachable.add(new Point(fromRow + i, fromColumn + j));
			}
		}
		if (model.reachable.size() > 0) {
			for (i = 0; i < this.board.gameState.boardSize; i++) {
				for (j = 0; j < this.board.gameState.boardSize; j++) {
					if (this.board.cells[i][j].state != Constants.stateMarked)
						continue;
					this.board.cells[i][j].setState(Constants.stateEmpty);
				}
			}
			for (i = 0; i < this.board.gameState.board.reachable.size(); i++) {
				Point point = (Point) this.board.gameState.board.reachable.get(i);
				this.board.cells[point.x][point.y].setState(Constants.stateMarked);
			}
			return this.board.gameState.board.reachable.size();
		}
		return 0;
	}

	/**
	 * Unlike setState, this clears the cell without starting the appear animation.
	 */
	public final void reset() {
		this.state = Constants.stateEmpty;
		this.selected = false;
		this.active = false;
		setBackgroundResource(0);
		this.setAnimation(null);
	}

	/**
	 * Every branch restarts appearAnimation, and the cell is left unselected whatever the new
	 * state is.
	 */
	public final void setState(int state) {
		this.state = state;
		if (this.state == Constants.sideRed) {
			this.setBackgroundDrawable(this.board.gameState.redTile);
			startAnimation(appearAnimation);
		} else if (this.state == Constants.sideBlue) {
			this.setBackgroundDrawable(this.board.gameState.blueTile);
			startAnimation(appearAnimation);
		} else if (this.state == Constants.stateMarked) {
			this.setBackgroundDrawable(this.board.gameState.neutralTile);
			startAnimation(appearAnimation);
		} else {
			setBackgroundResource(0);
			startAnimation(appearAnimation);
		}
		this.selected = false;
		invalidate();
	}

	public final void setPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public final void setBoard(BacteriaBoardLayout board) {
		this.board = board;
		reset();
	}

	public final void setHighlighted(boolean selected) {
		this.selected = selected;
		invalidate();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		if (selected) {
			canvas.drawBitmap(this.overlay, 0, 0, null);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionEvent) {
		// Returning false leaves the touch unconsumed while input is disabled.
		if (!board.gameState.inputEnabled)
			return false;
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			if (board.levelPopup.isShowing()) {
				board.levelPopup.dismiss();
			}
			if (board.optionsPopup.isShowing()) {
				board.optionsPopup.dismiss();
			}
			// With no selection, only a piece of the side to move that has at least one reachable
			// empty cell becomes selected. A piece with no move is ignored.
			if (board.gameState.selectedCell == null) {
				if (this.state != board.gameState.turn) {
					return true;
				}

				if (this.state == Constants.stateEmpty
						|| this.state == Constants.stateMarked) {
					return true;
				}
				if (markReachable(this.row, this.column) <= 0) {
					return true;
				}
				board.gameState.selectedCell = this;
				setHighlighted(true);
				if (board.soundOn) {
					MainView.soundManager.playSound(SoundManager.SOUND_INDEX_3);
				}
				if (board.vibrationOn) {
					MainView.vibrator.vibrate(50);
				}
			} else if (this.state != Constants.stateEmpty
					&& this.state != Constants.stateMarked) {
				if (this.state != board.gameState.turn) {
					return true;
				}

				if (markReachable(this.row, this.column) <= 0) {
					return true;
				}

				board.gameState.selectedCell.setHighlighted(false);
				board.gameState.selectedCell = null;
				board.gameState.selectedCell = this;
				setHighlighted(true);
				if (board.soundOn) {
					MainView.soundManager.playSound(SoundManager.SOUND_INDEX_3);
				}
				if (board.vibrationOn) {
					MainView.vibrator.vibrate(50);
				}
			} else {
				int fromRow = board.gameState.selectedCell.row;
				int fromColumn = board.gameState.selectedCell.column;
				// Distance is the larger of the row and column gaps. From (3,3), a tap on (4,4)
				// gives 1 and 1, a copy that keeps the origin. A tap on (5,4) gives 2, a jump that
				// empties the origin. A tap on (6,3) is out of range.
				int rowDist = Math.abs(fromRow - this.row);
				int columnDist = Math.abs(fromColumn - this.column);
				if (rowDist > 2 || columnDist > 2) {
					return true;
				}

				// changes holds exactly the cells this move set directly, the vacated origin on a
				// jump and the target, before spreadFrom runs.
				board.gameState.board.changes.clear();
				if (rowDist == 2 || columnDist == 2) {
					board.gameState.board.cells[board.gameState.selectedCell.row][board.gameState.selectedCell.column] = Constants.stateEmpty;
					board.gameState.board.changes
							.add(new Point(
									board.gameState.selectedCell.row,
									board.gameState.selectedCell.column));
				}
				board.gameState.selectedCell.setHighlighted(false);
				board.gameState.selectedCell = null;
				board.gameState.board.cells[this.row][this.column] = board.gameState.turn;
				board.gameState.board.changes
						.add(new Point(this.row, this.column));
				board.gameState.spreadFrom(this.row, this.column);
				if (board.vibrationOn) {
					MainView.vibrator.vibrate(50);
				}
			}
		}
		return super.onTouchEvent(motionEvent);
	}
}
