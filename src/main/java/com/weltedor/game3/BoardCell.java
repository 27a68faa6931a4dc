/*
 * One tile of the game grid as a touchable view: it mirrors a board value in state, draws its
 * background from the owning game's tile drawables, and turns taps into selections and moves. A
 * tap on a piece of the side to move fills board.reachable through highlightMoves and marks those
 * tiles; a later tap on an empty or marked tile within two steps writes the move into board.cells
 * and board.changes and calls flipAround. setGame must run before setState, touch handling or
 * highlightMoves, since all of them read through game.
 */
package com.weltedor.game3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltedor.bacteriald.BacteriaGameView;
import com.weltedor.bacteriald.MainMenuPanel;
import com.weltedor.bacteriald.SoundManager;
import com.weltedor.common.FlipAnimation;

public final class BoardCell extends View { 
	public int state;
	
	/**
	 * When true, onDraw paints highlightBitmap at the top-left corner over the background.
	 */
	public boolean highlighted=false;
	public Bitmap highlightBitmap;

	public boolean armed=false;
	
	BacteriaGameView game;
	Animation blinkAnimation;
	/**
	 * flipOut turns the tile edge-on; its listener then sets the background for the current state
	 * and starts flipIn to turn it back.
	 */
	FlipAnimation flipOut,flipIn;
	
	public int row,col;
	
	public BoardCell(final Context context) {
			super(context);
			
			setFocusable(true);
	        setFocusableInTouchMode(true);
	        
	        armed=false;
	        state=GameConfig.EMPTY;
	        
	        highlightBitmap = BitmapUtils.loadBitmap(getResources(),com.weltedor.bacteriald.DrawableIds.HIGHLIGHT);
	        
	        blinkAnimation=AnimationUtils.loadAnimation(context,com.weltedor.bacteriald.AnimRes.BLINK);
	        blinkAnimation.setFillAfter(true);
	       
	        // scale is already set here because field initializers run before the constructor
	        // body, even though the field is declared further down.
	        flipOut=new FlipAnimation(0, -90, (int)(27.0*scale), (int)(27.0*scale));
	        flipOut.setDuration(200);
	        flipOut.setFillAfter(true);
	        flipOut.setAnimationListener(new CellAnimationListener(this));
	        
	        flipIn=new FlipAnimation(-90, 0, (int)(27.0*scale), (int)(27.0*scale));
	        flipIn.setDuration(200);
	        flipIn.setFillAfter(true);
	}
	
	/**
	 * Scans the 25 cells of the 5 by 5 window centred on this tile and keeps each on-board cell
	 * whose board value is EMPTY; a tile at (0,0) only sees the 3 by 3 corner of that window.
	 * Returns how many targets were found.
	 */
	private int highlightMoves(final int row, final int col)
	{
		final Board board=game.gameEngine.board;
		int tx,ty;
		// Cleared first so the list holds only this tile's targets, even when none are found.
		board.reachable.clear();
		
		for (int y= -2; y<3 ;y++)
			{
				for (int x= -2; x<3 ;x++)
				{
					tx= row + y;
					ty=col + x;
					
					if ( board.isOnBoard(tx, ty))
					{
						if (board.cells[tx][ty] == GameConfig.EMPTY)
						{
							board.reachable.add(new Point(tx,ty));
						}
					}
				}
			}
		
		// With no target the earlier marks stay as they are and 0 is returned, which the touch
		// handler treats as refusing the selection.
		if (board.reachable.size() > 0)
		{
			// Previous MARKED tiles are reset before the new ones are marked, so only the current
			// set stays marked.
			for(int i=0;i<game.gameEngine.boardSize;i++)
			{
				for(int c=0;c<game.gameEngine.boardSize;c++)
				{
					if (game.tiles[i][c].state==GameConfig.MARKED)
						game.tiles[i][c].setState(GameConfig.EMPTY);
				}
			}
			
			for (int m=0; m < game.gameEngine.board.reachable.size();m++)
			{
				Point p = (Point) game.gameEngine.board.reachable.get(m);
				game.tiles[p.x][p.y].setState(GameConfig.MARKED);
			}
			
		return game.gameEngine.board.reachable.size();
		}
		return 0;
	}

	public final void reset()
	{
		state=GameConfig.EMPTY;
		this.highlighted=false;
		this.armed=false;
		
		this.setBackgroundResource(0);
		
		this.setAnimation(null);
	}
	
	/**
	 * Every state change restarts the blink animation and clears the highlight, so a selected tile
	 * loses its highlight when its state is set.
	 */
	public final void setState(int aState)
	{
		this.state=aState;

		if (this.state==GameConfig.PLAYER_ONE)
		{
			this.setBackgroundDrawable(game.gameEngine.tileIcon);
			this.startAnimation(blinkAnimation);
		}
		else if (this.state==GameConfig.PLAYER_TWO)
		{
			this.setBackgroundDrawable(game.gameEngine.tileIconAlt);
			this.startAnimation(blinkAnimation);
		}
		else if (this.state==GameConfig.MARKED)
		{
		    this.setBackgroundDrawable(game.gameEngine.tileIconThird);
			this.startAnimation(blinkAnimation);
		}
		else
		{
			this.setBackgroundResource(0);
			this.startAnimation(blinkAnimation);
		}
		
		highlighted=false;
		invalidate();
	}
	
	public final void setPosition(int row, int col)
	{
		this.row=row;
		this.col=col;
	}
	
	public final void setGame(BacteriaGameView owner)
	{
		game = owner;
		reset();
	}
	
	public final void setHighlighted(boolean highlight)
	{
		this.highlighted=highlight;
		invalidate(); //force an onDraw()
	}
	
	protected final void onDraw(Canvas canvas)
	{
		if (highlighted==true)
		{
			canvas.drawBitmap(highlightBitmap,0,0, null);
		}
	}
	
	double scale=GameConfig.scale;
	
	/**
	 * selectedCell is the selected source cell. A first tap on a piece of the side to move selects
	 * it. A tap on an EMPTY or MARKED cell moves there. A tap on another own piece changes the
	 * selection. Taps that change nothing return true so they are consumed.
	 */
	public final boolean onTouchEvent(MotionEvent motionEvent)
	{
		// Returning false leaves the event unconsumed while input is disabled.
		if ( game.gameEngine.inputEnabled == false) return false;
		
		if (motionEvent.getAction()==MotionEvent.ACTION_DOWN)
		{
		  	// Open popups are closed on every down event before the tap is judged, even when the
		  	// tap does nothing else.
		  	if (game.secondaryPopup.isShowing())
				game.secondaryPopup.dismiss();
		  	
		  	if (game.menuPopup.isShowing())
				game.menuPopup.dismiss();
		  	
			if (game.gameEngine.selectedCell == null)
			{
				if (state==game.gameEngine.turn)
				{
					// state already equals turn here, so this only rejects the case where turn
					// itself is EMPTY or MARKED.
					if (state!=GameConfig.EMPTY && state!=GameConfig.MARKED)
					{
						int reachable=highlightMoves(row,col);
						
						if (reachable > 0)
						{
							game.gameEngine.selectedCell=this;
							setHighlighted(true);
							
							if (game.soundOn)
							{
								MainMenuPanel.soundPlayer.play(SoundManager.SOUND_3);
							}
							
							if (game.vibrationOn)
								MainMenuPanel.vibrator.vibrate(50);
						}
						else return true;
					}
					else return true;
				}
				else return true;
			}
			else
			{
				if (state==GameConfig.EMPTY || state==GameConfig.MARKED)
				{
					int from_x= game.gameEngine.selectedCell.row;
					int from_y= game.gameEngine.selectedCell.col;
					int diffX= Math.abs(from_x - row);
					int diffY= Math.abs(from_y - col);
					
					// Same two-step rule as the scan: from (2,2), (4,3) is a jump that empties the
					// source, while (3,3) copies and keeps it.
					if ( ( diffX <= 2) && (diffY <= 2) )
					{
						// Emptied first so this move starts with nothing left over from the
						// previous one.
						game.gameEngine.board.changes.clear();
												
						if ( (diffX == 2) || (diffY == 2) ) 
						{
							game.gameEngine.board.cells[game.gameEngine.selectedCell.row][game.gameEngine.selectedCell.col] = GameConfig.EMPTY;
							game.gameEngine.board.changes.add(new Point(game.gameEngine.selectedCell.row, game.gameEngine.selectedCell.col));
						}
						
						game.gameEngine.selectedCell.setHighlighted(false);
						game.gameEngine.selectedCell=null;

						// Writes the model only; the tile's own state is not changed in this
						// method.
						game.gameEngine.board.cells[row][col] = game.gameEngine.turn;
						game.gameEngine.board.changes.add(new Point(row,col));

						game.gameEngine.flipAround(row, col);
						
						if (game.vibrationOn)
							MainMenuPanel.vibrator.vibrate(50);
					}
					else return true;

				}
				else					
				{
					if (state==game.gameEngine.turn)
					{
						// A tap on another own piece moves the selection only if that piece has a
						// target; otherwise the old selection and its marks stay.
						int reachable=highlightMoves(row,col);
						
						if (reachable > 0)
						{
							game.gameEngine.selectedCell.setHighlighted(false);
							game.gameEngine.selectedCell=null;
							
							game.gameEngine.selectedCell=this;
							setHighlighted(true);
							
							if (game.soundOn)
							{
								MainMenuPanel.soundPlayer.play(SoundManager.SOUND_3);
							}
							
							if (game.vibrationOn)
								MainMenuPanel.vibrator.vibrate(50);
						}
						else return true;
					}
					else return true;
				}

			}

		}
		
		// Down events that pass every check, and all other actions, fall through to View's own
		// touch handling.
		return super.onTouchEvent(motionEvent);
	}
}
