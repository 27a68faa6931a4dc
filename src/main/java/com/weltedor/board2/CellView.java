/*
 * Draws one square of the board and turns taps on it into selections and moves for the shared game
 * reached through GameBoardView. A first tap on a piece of the current player marks each empty
 * cell within two steps as selected and highlights the piece. A later tap on a free cell in range
 * writes the player into the board grid, records the changed cells and passes the move to
 * applyMove. A tap on another of the player's own pieces moves the selection there instead.
 * setGame must run before any touch or state change, since both read the game through it.
 */
package com.weltedor.board2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltedor.bacteriawd.AnimIds;
import com.weltedor.bacteriawd.DigitIds;
import com.weltedor.bacteriawd.GameBoardView;
import com.weltedor.bacteriawd.MainMenuView;
import com.weltedor.common.FlipAnimation;

public final class CellView extends View {
	// The game that owns this cell.
	GameBoardView game;

	public int row, column;
	
	/**
	 * Screen scale factor read once at construction and used to size the flip animations.
	 */
	double density = Constants.scale;

	public boolean highlighted = false;
	public boolean ready = false;

	/**
	 * Holds one of the Constants cell values; setState and FlipEndListener pick the background
	 * from it, and touch handling compares it with the current player.
	 */
	public int state;
	/**
	 * Drawn over the background by onDraw, but only while highlighted is true.
	 */
	public Bitmap overlayBitmap;
	
	Animation stateAnimation;
	FlipAnimation flipOutAnimation;
	FlipAnimation flipInAnimation;
	
	public CellView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        
        // Initialize values
        ready = false;
        state = Constants.CELL_EMPTY;
        
        overlayBitmap = BitmapLoader.decodeScaled(getResources(), DigitIds.cellHighlight);
  
        stateAnimation = AnimationUtils.loadAnimation(context, AnimIds.cellStateAnim);
        stateAnimation.setFillAfter(true);
        
        flipOutAnimation = new FlipAnimation(0, -90, (int)(27*density), (int)(27*density));
        flipOutAnimation.setDuration(200);
        flipOutAnimation.setFillAfter(true);
    	// Only the flip-out carries a listener, so when it finishes the background is swapped and
    	// flipInAnimation starts; the flip-in ends with no follow-up.
    	flipOutAnimation.setAnimationListener(new FlipEndListener(this));
        
    	flipInAnimation = new FlipAnimation(-90, 0, (int)(27*density), (int)(27*density));
    	flipInAnimation.setDuration(200);
    	flipInAnimation.setFillAfter(true);

    }
	
	/**
	 * Fills board.reachable with every in-bounds empty cell in the 5x5 square centred on the given
	 * cell and returns how many it found. Offsets that fall off the board are skipped by inBounds.
	 * Old selected marks are cleared only when new ones exist, so a call that finds nothing leaves
	 * the previous marks on screen but still empties reachable.
	 */
	private int markReachable(int row, int column) {
		int count = 0;
		Board board = game.game.board;
		board.reachable.clear();
		for (int x = -2; x < 3; ++x) {
			for (int y = -2; y < 3; ++y) {
				int checkX = row + x;
				int checkY = column + y;
				if (board.inBounds(checkX, checkY) && board.grid[checkX][checkY] == Constants.CELL_EMPTY) {
					board.reachable.add(new Point(checkX, checkY));
				}
			}
		}
		if (board.reachable.size() > 0) {
			// Unmark the old reachable cells.
			for (int x = 0; x < game.game.boardSize; ++x) {
				for (int y = 0; y < game.game.boardSize; ++y) {
					if (game.cells[x][y].state == Constants.CELL_SELECTED) {
						game.cells[x][y].setState(Constants.CELL_EMPTY);
					}
				}
			}
			// Mark the new reachable cells.
			for (count = 0; count < game.game.board.reachable.size(); count++) {
				Point point = game.game.board.reachable.get(count);
				game.cells[point.x][point.y].setState(Constants.CELL_SELECTED);
			}
		}
		return count;
	}
	
	public final void reset() {
        this.state = Constants.CELL_EMPTY;
        this.highlighted = false;
        this.ready = false;
        // Resource id 0 removes the background drawable.
        this.setBackgroundResource(0);
        this.setAnimation(null);
	}
	
	/**
	 * Every branch restarts stateAnimation, so even clearing a cell plays it, and each state
	 * change drops the highlight.
	 */
	public final void setState(final int newState) {
		this.state = newState;
		
		if (this.state == Constants.PLAYER_ONE) {
			this.setBackgroundDrawable(game.game.iconOne);
			this.startAnimation(stateAnimation);
		} else if (this.state == Constants.PLAYER_TWO) {
			this.setBackgroundDrawable(game.game.iconTwo);
			this.startAnimation(stateAnimation);
		} else if (this.state == Constants.CELL_SELECTED) {
			this.setBackgroundDrawable(game.game.iconNeutral);
			this.startAnimation(stateAnimation);
		} else {
			this.setBackgroundResource(0);
			this.startAnimation(stateAnimation);
		}
		this.highlighted = false;
		invalidate();
	}
	
	public final void setPosition(final int newRow, int newColumn) {
		this.row = newRow;
		this.column = newColumn;
	}
	
	public final void setGame(GameBoardView g) {
		this.game = g;
		reset();
	}
	
	public final void setHighlighted(boolean value) {
		highlighted = value;
		invalidate();
	}
	
	@Override
	protected final void onDraw(Canvas canvas) {
		if (highlighted) {
			canvas.drawBitmap(overlayBitmap, 0, 0, null);
		}
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Returning false while input is off leaves the touch unconsumed.
		if (game.game.inputEnabled == false) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (game.optionsPopup.isShowing()) {
				game.optionsPopup.dismiss();
			}
			if (game.menuPopup.isShowing()) {
				game.menuPopup.dismiss();
			}
			// No pending move, selecting a new one.
			if (game.game.selectedCell == null) {
				// Only the current player's own pieces can start a selection, and a piece with no
				// free cell in range is refused, so a selection never has zero targets.
				if (this.state != game.game.currentPlayer) {
					return true;
				}
				if (this.state == Constants.CELL_EMPTY || this.state == Constants.CELL_SELECTED) {
					return true;
				}
				if (markReachable(this.row, this.column) <= 0) {
					return true;
				}
				game.game.selectedCell = this;
				setHighlighted(true);
				
				// Play selection sound.
				if (game.soundEnabled) {
					MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot3);
				}
				
				// 50ms vibration for touch feedback.
				if (game.vibrationEnabled) {
					MainMenuView.vibrator.vibrate(50);
				}
			} else if (this.state == Constants.CELL_EMPTY || this.state == Constants.CELL_SELECTED) {
				// Pending move, current target is free so try to move.
				int dx = Math.abs(game.game.selectedCell.row - this.row);
				int dy = Math.abs(game.game.selectedCell.column - this.column);
				// Too far from original to move.
				if (dx > 2 || dy > 2) {
					return true;
				}
				// A jump of two empties the source cell; changed cells are
				// collected for repainting.
				game.game.board.changedCells.clear();
				// The move length is judged on each axis separately. From (3,3), a tap on (4,4)
				// gives dx=1 and dy=1, a copy that keeps the source. A tap on (5,4) gives dx=2 and
				// dy=1, a jump that empties the source.
				if (dx == 2 || dy == 2) {
					game.game.board.grid[game.game.selectedCell.row][game.game.selectedCell.column] = Constants.CELL_EMPTY;
					game.game.board.changedCells.add(new Point(game.game.selectedCell.row, game.game.selectedCell.column));
				}

				// The selection is dropped before the target is written and the move applied.
				game.game.selectedCell.setHighlighted(false);
				game.game.selectedCell = null;
				
				// Hand the move to the game.
				game.game.board.grid[this.row][this.column] = game.game.currentPlayer;
				// The target joins changedCells after any emptied source, so the list holds one or
				// two points when applyMove is called.
				game.game.board.changedCells.add(new Point(this.row, this.column));
				game.game.applyMove(this.row, this.column);
				
				// 50ms vibration for touch feedback.
				if (game.vibrationEnabled) {
					MainMenuView.vibrator.vibrate(50);
				}
			} else {
				// Selecting another occupied cell; turn off the last marked cell.
				if (this.state != game.game.currentPlayer) {
					return true;
				}
				// Tapping an opponent's piece, or one with no free cell in range, keeps the old
				// selection.
				if (markReachable(this.row, this.column) <= 0) {
					return true;
				}
				game.game.selectedCell.setHighlighted(false);
				game.game.selectedCell = null;
				game.game.selectedCell = this;
				setHighlighted(true);

				// Play selection sound.
				if (game.soundEnabled) {
					MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot3);
				}
				
				// 50ms vibration for touch feedback.
				if (game.vibrationEnabled) {
					MainMenuView.vibrator.vibrate(50);
				}
			}
		}
		// Accepted ACTION_DOWN taps and all other actions fall through to the default View
		// handling.
		return super.onTouchEvent(event);
	}
}
