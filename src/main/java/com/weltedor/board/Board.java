package com.weltedor.board;

import android.graphics.Point;

import java.util.ArrayList;

public final class Board
{
    // number of Red pieces on the board
    public int playerOneCount;

    // number of Blue pieces on the board
    public int playerTwoCount;

    public int size;

    // 2D grid represent state of the board
    public int[][] cells;

    public Point selectedPoint = new Point();

    public Point targetPoint = new Point();

    // List of reachable cells for a certain directive
    public ArrayList reachable;

    // List of changed cells
    public ArrayList changes;

    public int reachableCount;

    // Current board state
    public GameController state;

    public Board()
    {
        // The grid is fixed at 8x8, so state.boardSize must be at most 8. state must be set before
        // any method that reads boardSize.
        this.cells = new int[8][8];
        this.reachable = new ArrayList();
        this.changes = new ArrayList();
    }

    // Count the cells occupied by each player
    public final void countPieces()
    {
        // Counts are rebuilt from scratch, so calling this twice gives the same result.
        this.playerOneCount = 0;
        this.playerTwoCount = 0;

        for (int x = 0; x < this.state.boardSize; x++)
        {
            for (int y = 0; y < this.state.boardSize; y++)
            {
                if (cells[x][y] == Constants.sideRed)
                {
                    playerOneCount++;
                }
                else if (cells[x][y] == Constants.sideBlue)
                {
                    playerTwoCount++;
                }
            }
        }
    }

    // Set a cell of the board to an occupied state
    public final void setCell(int x, int y, int type)
    {
        if (x < 0 || x >= this.state.boardSize)
        {
            // Out of bounds
            return;
        }

        if (y < 0 || y >= this.state.boardSize)
        {
            // Out of bounds
            return;
        }

        // Only a cell already held by a different type is overwritten and recorded. Empty cells
        // stay empty, and rewriting the same type adds nothing to changes.
        if (cells[x][y] == Constants.stateEmpty)
        {
            // currently empty
        }
        else
        {
            if (cells[x][y] != type)
            {
                cells[x][y] = type;
                changes.add(new Point(x, y));
            }
            else
            {
                // already correct type
            }
        }
    }

    // Select a cell
    public final void selectCell(BoardCell sender)
    {
        // At most one cell is selected; the previous one is deselected first.
        if (this.state.selectedCell != null)
        {
            this.state.selectedCell.setHighlighted(false);
            this.state.selectedCell = null;
        }

        this.state.selectedCell = sender;
        sender.setHighlighted(true);
    }

    // Selectable tells if you can put a mark there or not
    public final boolean isSelectable(int x, int y)
    {
        // A cell is selectable when it is in bounds and held by neither side.
        if (x < 0 || y < 0 || x >= this.state.boardSize || y >= this.state.boardSize)
        {
            return false;
        }
        else if (cells[x][y] == Constants.sideBlue || cells[x][y] == Constants.sideRed)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    // Check if point is inside the bounds of the board
    public final boolean isInBounds(int x, int y)
    {
        if (x < 0 || y < 0 || x >= this.state.boardSize || y >= this.state.boardSize)
        {
            // Point lies beyond the bounds of the board
            return false;
        }

        // Point inside the bounds of the board
        return true;
    }

    // Handles a move request
    public final void moveTo(int x, int y)
    {
        // selectedCell must be non-null here. The same distance rule applies: per-axis 1 is a
        // clone, 2 is a jump, more is ignored.
        int fromX = state.selectedCell.row;
        int fromY = state.selectedCell.column;

        int diffX = Math.abs(fromX - x);
        int diffY = Math.abs(fromY - y);

        if (diffX > 2 || diffY > 2)
        {
            // selectedCell is out of clone/jump range
            return;
        }

        if (diffX == 2 || diffY == 2)
        {
            // Its a jump
            (state.board).cells[state.selectedCell.row][state.selectedCell.column] = Constants.stateEmpty;
            (state.board).changes.add(new Point(state.selectedCell.row, state.selectedCell.column));
        }

        // A cell is selected, unmark it
        state.selectedCell.setHighlighted(false);
        // The selected cell is cleared before spreadFrom runs.
        state.selectedCell = null;

        // Change the touched cell
        (state.board).cells[x][y] = state.turn;
        (state.board).changes.add(new Point(x, y));

        // Mark and replace all neighbors
        state.spreadFrom(x, y);

    }
}
