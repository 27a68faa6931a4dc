/*
 * Holds the grid for a two-player piece game and applies moves to it: cells change through setCell
 * or moveTo, each changed coordinate is appended to changedCells, and piece totals are recounted
 * on demand by countPieces. Bounds come from the linked GameController's boardSize, so game must
 * be assigned before any method other than the constructor is used. moveTo hands control to
 * game.applyMove once the target cell is written.
 */
package com.weltedor.board2;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * grid is fixed at 8x8, while the bounds checks use game.boardSize, so boardSize must stay at
 * most 8.
 */
public final class Board {

	/**
	 * Indexed as grid[x][y]; moveTo passes a cell's row as x and its column as y.
	 */
	public int[][] grid;
	
	public ArrayList<Point> reachable;
	/**
	 * Raw list of Point entries, one per cell write, in the order the writes happen, so the same
	 * cell can appear more than once.
	 */
	public ArrayList changedCells;

	public int reachableCount;
	
	public int player2Count;
	public int player1Count;
	
    public Point selectedPoint=new Point();
	public Point targetPoint=new Point();
	
	public GameController game;
	
	public Board()
	{
		grid = new int[8][8];
		
		this.reachable=new ArrayList<Point>();
		this.changedCells=new ArrayList();
	}
	
	/**
	 * Requires game to be set, because the scan runs over game.boardSize.
	 */
	public final void countPieces()
	{
		player1Count=0;
		player2Count=0;
		
		for (int x=0;x < this.game.boardSize;x++)
		{
			for (int y=0;y < this.game.boardSize;y++)
			{
				if (grid[x][y]==Constants.PLAYER_ONE)
				{
					player1Count++;
				}
				else if (grid[x][y]==Constants.PLAYER_TWO)
				{
					player2Count++;
				}

			}
		}
	}
	
	/**
	 * Only an occupied, in-range cell holding a different value is changed and added to changedCells.
	 * EMPTY and out-of-range cells are ignored.
	 */
	public final void setCell(int x,int y,int value)
	{
		boolean isOk=x>=0 && x < game.boardSize && y >= 0 && y < game.boardSize;
		
		if (isOk)
		{
			if (Board.this.grid[x][y]!=Constants.CELL_EMPTY)
			{
				boolean flippable= Board.this.grid[x][y]!=value;
				
				if (flippable)
				{
					Board.this.grid[x][y]=value;
					
					Board.this.changedCells.add(new Point(x, y));
				}
			}
		}
	}
	
	/**
	 * Unhighlights the previous selection first, so at most one cell is highlighted through this
	 * path.
	 */
	public final void select(CellView view) 
	{
		if (game.selectedCell != null)
		{
			game.selectedCell.setHighlighted(false);
			game.selectedCell = null;
		}
		
		game.selectedCell = view;
		view.setHighlighted(true);
	}
	
	/**
	 * True for any in-range cell holding neither player's value, so EMPTY and any other marker
	 * count as open.
	 */
	public final boolean isOpenCell(int x, int y)
	{
		final boolean valid = x >= 0 && y >= 0 &&
			x < game.boardSize && y < game.boardSize && 
			grid[x][y] != Constants.PLAYER_TWO && grid[x][y] != Constants.PLAYER_ONE;
		
		return valid;
	}
	
	public final boolean inBounds(int x, int y)
	{
		 final boolean inBounds=x >= 0 && y >= 0 && x < game.boardSize && y < game.boardSize;
		 
		 return inBounds;
	}
	
	/**
	 * Distance is the larger of the row and column gaps. From (3,3), target (4,4) is a one-step
	 * copy that keeps the source piece, while (5,4) has a gap of 2 and is a jump that empties the
	 * source. Gaps above 2 do nothing. Only distance is checked, and the target is overwritten
	 * whatever it holds.
	 */
	public final void moveTo(int toX,int toY)
	{
		int cx=Board.this.game.selectedCell.row;
		int cy=Board.this.game.selectedCell.column;
		int diffX=Math.abs(cx-toX);
		int diffY=Math.abs(cy-toY);
		
		boolean isMove=((diffX <=2) && (diffY <= 2));
		
		if (isMove)
		{
			if ( (diffX == 2) || (diffY == 2) ) 
			{
				Board.this.game.board.grid[Board.this.game.selectedCell.row][Board.this.game.selectedCell.column]=Constants.CELL_EMPTY;
				Board.this.game.board.changedCells.add(new Point(Board.this.game.selectedCell.row, Board.this.game.selectedCell.column));
			}
			
			// The selection is cleared before applyMove runs, so applyMove sees no selected cell.
			Board.this.game.selectedCell.setHighlighted(false);
			Board.this.game.selectedCell=null;
			
			Board.this.game.board.grid[toX][toY]=Board.this.game.currentPlayer;
			Board.this.game.board.changedCells.add(new Point(toX,toY));
			
			Board.this.game.applyMove(toX, toY);
		}
	}
}
