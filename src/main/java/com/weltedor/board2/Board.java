package com.weltedor.board2;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * cells is fixed at 8x8, while the bounds checks use board.boardSize, so boardSize must stay at
 * most 8.
 */
public final class Board {

	public int[][] cells;
	
	public ArrayList reachable;
	public ArrayList changes;

	public int moves;
	
	public int player2;
	public int player1;
	
    public Point selectedPoint=new Point();
	public Point highlightPoint=new Point();
	
	public GameController board;
	
	public Board()
	{
		cells = new int[8][8];
		
		this.reachable=new ArrayList();
		this.changes=new ArrayList();
	}
	
	/**
	 * Requires board to be set, because the scan runs over board.boardSize.
	 */
	public final void countScore()
	{
		player1=0;
		player2=0;
		
		for (int x=0;x < this.board.boardSize;x++)
		{
			for (int y=0;y < this.board.boardSize;y++)
			{
				if (cells[x][y]==Constants.PLAYER_ONE)
				{
					player1++;
				}
				else if (cells[x][y]==Constants.PLAYER_TWO)
				{
					player2++;
				}

			}
		}
	}
	
	/**
	 * Only an occupied, in-range cell holding a different value is changed and added to changes.
	 * EMPTY and out-of-range cells are ignored.
	 */
	public final void setCell(int x,int y,int value)
	{
		boolean isOk=x>=0 && x < board.boardSize && y >= 0 && y < board.boardSize;
		
		if (isOk)
		{
			if (Board.this.cells[x][y]!=Constants.CELL_EMPTY)
			{
				boolean flippable= Board.this.cells[x][y]!=value;
				
				if (flippable)
				{
					Board.this.cells[x][y]=value;
					
					Board.this.changes.add(new Point(x, y));
				}
			}
		}
	}
	
	/**
	 * Keeps at most one highlighted selection by clearing the previous one first.
	 */
	public final void select(CellView view) 
	{
		if (board.selectedState != null)
		{
			board.selectedState.setHighlighted(false);
			board.selectedState = null;
		}
		
		board.selectedState = view;
		view.setHighlighted(true);
	}
	
	/**
	 * Any value other than the two player values counts as free.
	 */
	public final boolean isFree(int x, int y)
	{
		final boolean valid = x >= 0 && y >= 0 &&
			x < board.boardSize && y < board.boardSize && 
			cells[x][y] != Constants.PLAYER_TWO && cells[x][y] != Constants.PLAYER_ONE;
		
		return valid;
	}
	
	public final boolean inBounds(int x, int y)
	{
		 final boolean inBounds=x >= 0 && y >= 0 && x < board.boardSize && y < board.boardSize;
		 
		 return inBounds;
	}
	
	/**
	 * A move is allowed up to two cells in each direction. A distance of 2 on either axis empties
	 * the source cell.
	 */
	public final void moveTo(int toX,int toY)
	{
		int cx=Board.this.board.selectedState.row;
		int cy=Board.this.board.selectedState.column;
		int diffX=Math.abs(cx-toX);
		int diffY=Math.abs(cy-toY);
		
		boolean isMove=((diffX <=2) && (diffY <= 2));
		
		if (isMove)
		{
			if ( (diffX == 2) || (diffY == 2) ) 
			{
				Board.this.board.board.cells[Board.this.board.selectedState.row][Board.this.board.selectedState.column]=Constants.CELL_EMPTY;
				Board.this.board.board.changes.add(new Point(Board.this.board.selectedState.row, Board.this.board.selectedState.column));
			}
			
			Board.this.board.selectedState.setHighlighted(false);
			Board.this.board.selectedState=null;
			
			Board.this.board.board.cells[toX][toY]=Board.this.board.currentPlayer;
			Board.this.board.board.changes.add(new Point(toX,toY));
			
			Board.this.board.applyMove(toX, toY);
		}
	}
}
