/*
 * Game state on an 8x8 int array of cell values with piece counts and two point lists. Board size,
 * the selected cell, whose turn it is and the flip step all come from the GameController held in
 * game, so game must be set before any method here runs. boardSize must not exceed 8, because
 * cells has fixed size.
 */
package com.weltedor.game3;

import android.graphics.Point;

import java.util.ArrayList;

public final class Board {
	public GameController game;
	public int playerOneCount;
	public int playerTwoCount;
	public Point selectedPoint;
	public Point lastPoint;
	public int[][] cells;
	public int moveCount;
	public ArrayList reachable;
	public ArrayList changes;

	public Board() {
		selectedPoint = new Point();
		lastPoint = new Point();
		cells = new int[8][8];
		reachable = new ArrayList();
		changes = new ArrayList();
	}

	/**
	 * Both counts restart at zero, so the method can be called after every move; cells holding any
	 * other value are not counted.
	 */
	public final void countPieces() {
		this.playerOneCount = 0;
		this.playerTwoCount = 0;
		for (int i = 0; i < this.game.boardSize; i++) {
			for (int j = 0; j < this.game.boardSize; j++) {
				if (this.cells[i][j] == GameConfig.PLAYER_ONE) {
					this.playerOneCount++;
				} else if (this.cells[i][j] == GameConfig.PLAYER_TWO) {
					this.playerTwoCount++;
				}
			}
		}
	}

	/**
	 * Only occupied cells that hold a different colour change, and each change appends to changes.
	 * For example, PLAYER_ONE set to PLAYER_TWO is logged, while the same colour, an empty cell or
	 * an out-of-range position does nothing.
	 */
	public final void setCell(int row, int col, int color) {
		if (row >= 0 && row < this.game.boardSize) {
			if (col >= 0 && col < this.game.boardSize) {
				if (this.cells[row][col] != GameConfig.EMPTY) {
					if (this.cells[row][col] != color) {
						this.cells[row][col] = color;
						this.changes.add(new Point(row, col));
					}
				}
			}
		}
	}

	/**
	 * game.selectedCell holds the selection. The previous selection loses its highlight before
	 * the new one is set.
	 */
	public final void select(BoardCell cell) {
		if (this.game.selectedCell != null) {
			this.game.selectedCell.setHighlighted(false);
			this.game.selectedCell = null;
		}
		this.game.selectedCell = cell;
		cell.setHighlighted(true);
	}

	/**
	 * Free means inside the board and holding neither player value, so any other stored value
	 * counts as free.
	 */
	public final boolean isFree(int row, int col) {
		if (row < 0) {
			return false;
		} else if (col < 0) {
			return false;
		} else if (row >= this.game.boardSize) {
			return false;
		} else if (col >= this.game.boardSize) {
			return false;
		} else if (this.cells[row][col] == GameConfig.PLAYER_TWO) {
			return false;
		} else {
			return this.cells[row][col] != GameConfig.PLAYER_ONE;
		}
	}

	public final boolean isOnBoard(int row, int col) {
		return !(row < 0 || col < 0 || row >= this.game.boardSize || col >= this.game.boardSize);
	}

	/**
	 * Requires game.selectedCell to be non-null. Targets more than two rows or columns away do
	 * nothing and keep the selection. A distance of 2 empties the source, then the target takes
	 * game.turn and flipAround runs on it.
	 */
	public final void moveSelected(int row, int col) {
		int selectedRow = this.game.selectedCell.row;
		int selectedCol = this.game.selectedCell.col;
		int deltaRow = Math.abs(selectedRow - row);
		int deltaCol = Math.abs(selectedCol - col);
		if (deltaRow <= 2) {
			if (deltaCol <= 2) {
				if (deltaRow == 2 || deltaCol == 2) {
					this.game.board.cells[this.game.selectedCell.row][this.game.selectedCell.col] = GameConfig.EMPTY;
					this.game.board.changes.add(new Point(this.game.selectedCell.row, this.game.selectedCell.col));
				}

				this.game.selectedCell.setHighlighted(false);
				this.game.selectedCell = null;
				// changes is not cleared here, so entries add up until some other code clears the
				// list.
				this.game.board.cells[row][col] = this.game.turn;
				this.game.board.changes.add(new Point(row, col));
				this.game.flipAround(row, col);
			}
		}
	}
}
