/*
 * Holds an 8x8 grid of cell owners for a GameController and records each cell it changes as a
 * Point in changes, with x as the row and y as the column. Every bounds check uses game.size, so
 * game must be assigned before any method runs, and its size must not exceed 8. A move goes
 * through select, which highlights a Cell as game.pendingMove, and then moveTo, which places the
 * current side's piece and hands off to game.placeAndFlip.
 */
package com.weltedor.game;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * Manages the game board state including cell states, piece counts,
 * selection, moves and change tracking.
 */
public final class BoardState {
    public Point cursor = new Point();
    public Point marker = new Point();

    public int[][] grid;
    public int playerCells;
    public int enemyCells;
    public ArrayList history;
    public ArrayList changes;
    public int stepCount;
    public GameController game;

    public BoardState() {
        grid = new int[8][8];
        history = new ArrayList();
        changes = new ArrayList();
    }

    /**
     * The counts are rebuilt from scratch on each call. Cells holding neither side constant are
     * not counted.
     */
    public final void countPieces() {
        playerCells = 0;
        enemyCells = 0;
        for (int i = 0; i < game.size; i++) {
            for (int j = 0; j < game.size; j++) {
                if (grid[i][j] == Constants.sideOne) {
                    playerCells++;
                } else if (grid[i][j] == Constants.sideTwo) {
                    enemyCells++;
                }
            }
        }
    }

    // Only occupied cells that do not already belong to the side are changed
    public final void setCell(int row, int col, int side) {
        if (row >= 0 && row < game.size && col >= 0 && col < game.size
                && grid[row][col] != Constants.cellEmpty && grid[row][col] != side) {
            grid[row][col] = side;
            changes.add(new Point(row, col));
        }
    }

    public final void select(Cell cell) {
        if (game.pendingMove != null) {
            game.pendingMove.setHighlighted(false);
            game.pendingMove = null;
        }
        game.pendingMove = cell;
        cell.setHighlighted(true);
    }

    /**
     * Any value other than the two side constants counts as free, including cellEmpty. Coordinates
     * out of range are never free.
     */
    public final boolean isFree(int row, int col) {
        return row >= 0 && col >= 0 && row < game.size && col < game.size
                && grid[row][col] != Constants.sideTwo && grid[row][col] != Constants.sideOne;
    }

    public final boolean inBounds(int row, int col) {
        return row >= 0 && col >= 0 && row < game.size && col < game.size;
    }

    /**
     * Needs a selected game.pendingMove, and does no bounds or occupancy check on the target. From
     * (3,3), the target (4,4) is one step away and the source piece stays. The target (5,4) is two
     * away and the source is emptied. The target (6,3) is three away, so the method returns and
     * the selection is kept.
     */
    public final void moveTo(int row, int col) {
        int prevRow = game.pendingMove.row;
        int prevCol = game.pendingMove.column;
        int dr = Math.abs(prevRow - row);
        int dc = Math.abs(prevCol - col);
        if (dr > 2 || dc > 2) return;
        if (dr == 2 || dc == 2) {
            // Move: remove piece from source
            game.board.grid[game.pendingMove.row][game.pendingMove.column] = Constants.cellEmpty;
            game.board.changes.add(new Point(game.pendingMove.row, game.pendingMove.column));
        }
        game.pendingMove.setHighlighted(false);
        game.pendingMove = null;
        // Place new piece on the target cell
        game.board.grid[row][col] = game.currentSide;
        game.board.changes.add(new Point(row, col));
        game.placeAndFlip(row, col);
    }
}
