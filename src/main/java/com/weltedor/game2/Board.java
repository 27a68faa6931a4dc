/*
 * Holds the game grid and the bookkeeping for a move. Cell writes record their coordinates in
 * changedCells, marker totals are recounted on demand, and selection and jumps go through the
 * shared GameController. Every method other than the constructor reads game, so game must be
 * assigned first.
 */
package com.weltedor.game2;

import android.graphics.Point;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class Board {
    /**
     * Allocated as 8×8, while loops and bounds checks use game.boardSize, so that size must not
     * exceed 8.
     */
    public int[][] grid;
    /**
     * Each entry is a Point whose x is the row and whose y is the column of a cell written by
     * setCell or jumpTo.
     */
    public ArrayList changedCells;
    public Point sourcePoint = new Point();
    public int whiteCount;
    public int blackCount;
    public int moveCount;
    public ArrayList reachable;
    public Point targetPoint = new Point();

    public GameController game;

    public Board() {
	    this.grid = (int[][])Array.newInstance(int.class, new int[] { 8, 8 });
	    this.reachable = new ArrayList();
	    this.changedCells = new ArrayList();
    }

    public final void countMarkers() {
	    this.blackCount = 0;
	    this.whiteCount = 0;
	    for(int row = 0; row < this.game.boardSize; ++row) {
		    for(int col = 0; col < this.game.boardSize; ++col) {
			    if(this.grid[row][col] == Config.PLAYER_A)
				    this.blackCount++;
			    else if(this.grid[row][col] == Config.PLAYER_B)
				    this.whiteCount++;
		    }
	    }

    }

    public final void setCell(int row, int col, int color) {
	    if(row >= 0 && row < this.game.boardSize && col >= 0 && col < this.game.boardSize) {
		    // Only an occupied cell of another colour is overwritten. Empty cells, cells already
		    // of this colour and out-of-range coordinates are left alone and not recorded.
		    if(this.grid[row][col] != Config.EMPTY && this.grid[row][col] != color) {
			    this.grid[row][col] = color;
			    this.changedCells.add(new Point(row, col));
		    }

	    }
    }

    public final void setSelected(Cell cell) {
	    if(this.game.selectedCell != null) {
		    this.game.selectedCell.setHighlighted(false);
		    this.game.selectedCell = null;
	    }

	    this.game.selectedCell = cell;
	    cell.setHighlighted(true);
    }

    public final boolean isOpen(int row, int col) {
	    // Any value other than the two player markers counts as open, not just Config.EMPTY.
	    return row >= 0 && col >= 0 && row < this.game.boardSize && col < this.game.boardSize && this.grid[row][col] != Config.PLAYER_B && this.grid[row][col] != Config.PLAYER_A;
    }

    public final boolean isInBounds(int row, int col) {
	    return row >= 0 && col >= 0 && row < this.game.boardSize && col < this.game.boardSize;
    }

    public final void clearReachable(int color) {
	    this.reachable.clear();
    }

    /**
     * Requires game.selectedCell to be set. Targets more than two rows or columns away are ignored, and
     * the target itself is written without a bounds check.
     */
    public final void jumpTo(int row, int col) {
	    int beadRow = this.game.selectedCell.row;
	    int beadCol = this.game.selectedCell.column;
	    int rowDiff = Math.abs(beadRow - row);
	    int colDiff = Math.abs(beadCol - col);
	    // Distance is checked per axis. From (3,3), a target at (5,4) has rowDiff 2 and empties
	    // the origin, while (4,4) has both diffs at 1 and leaves a bead on both cells.
	    if(rowDiff <= 2 && colDiff <= 2) {
		    // A move of two cells vacates the origin; a move of one cell keeps it occupied.
		    if(rowDiff == 2 || colDiff == 2) {
			    this.game.board.grid[this.game.selectedCell.row][this.game.selectedCell.column] = Config.EMPTY;
			    this.game.board.changedCells.add(new Point(this.game.selectedCell.row, this.game.selectedCell.column));
		    }

		    this.game.selectedCell.setHighlighted(false);
		    // The selection is cleared only after its coordinates have been used above. applyMove
		    // then runs with the target already written and recorded.
		    this.game.selectedCell = null;
		    this.game.board.grid[row][col] = this.game.currentColor;
		    this.game.board.changedCells.add(new Point(row, col));
		    this.game.applyMove(row, col);
	    }

    }
}
