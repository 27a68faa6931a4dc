/*
 * Holds the game state and runs each turn as a chain of handler messages. startGame lays out the
 * grid and starts the one-second countdown. placeAndFlip converts the cells around a target and
 * starts QueueHandler, which shows each changed cell; TurnHandler then gives the turn on through
 * hasMove and switchSide, or calls endGame. endGame prepares a board refill that RevealHandler
 * plays and EndHandler closes. The grid, side to move, timer and input flag live here, and every
 * handler reads and writes them through message code 0.
 */
package com.weltedor.game;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltedor.bacteriaad.DrawableIds;
import com.weltedor.bacteriaad.GameBoardView;
import com.weltedor.bacteriaad.MainMenuView;
import com.weltedor.bacteriaad.SoundManager;

import java.util.ArrayList;
import java.util.Random;

public final class GameController
{
	/**
	 * Field initializers run before this body, so the eight handlers already hold this controller.
	 * board is never assigned in this class and must be set before startGame or any handler uses
	 * it.
	 */
	public GameController(GameBoardView activity)
	{
		this.activity = activity;
		firstPoints = new ArrayList<Point>();
		secondPoints = new ArrayList<Point>();
		
		iconOne = BitmapUtils.decodeScaledDrawable(this.activity.getResources(), DrawableIds.ICON_ONE);
		iconTwo = BitmapUtils.decodeScaledDrawable(this.activity.getResources(), DrawableIds.ICON_TWO);
		iconThree = BitmapUtils.decodeScaledDrawable(this.activity.getResources(), DrawableIds.ICON_THREE);
		
		defaultSide = Constants.sideOne;
		// In the default theme the computer plays aiSide; with side two here, a human opens the
		// game.
		aiSide = Constants.sideTwo;
		
		currentSide = Constants.sideOne;
	}
	
	/**
	 * Removes pending message 0 from all eight handlers, stopping any timer tick, move step,
	 * replay or reveal in progress.
	 */
	public final void cancelHandlers()
	{
		countdownHandler.removeMessages(0);
		revealHandler.removeMessages(0);
		endHandler.removeMessages(0);
		aiHandler.removeMessages(0);
		queueHandler.removeMessages(0);
		turnHandler.removeMessages(0);
		applyHandler.removeMessages(0);
		moveHandler.removeMessages(0);
	}
	
	public final void placeAndFlip(int x, int y)
	{
		// Input stays off until switchSide hands the turn to a human. The countdown is stopped so
		// that its timeout cannot play a second move during the replay.
		inputEnabled = false;
		
		countdownHandler.removeMessages(0);
		
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				activity.board[i][j].setAnimation(null);
		
		// Clears the cellMarked hint state from the cell views before the flips are shown.
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				if (activity.board[i][j].state == Constants.cellMarked)
					activity.board[i][j].setState(Constants.cellEmpty);	
		
		// board.setCell receives all eight neighbours of (x, y), even those past the edge when the
		// target lies on the border.
		board.setCell(x, y + 1, currentSide);
		board.setCell(x, y - 1, currentSide);
		
		board.setCell(x + 1, y, currentSide);
		board.setCell(x - 1, y, currentSide);
		
		board.setCell(x + 1, y + 1, currentSide);
		board.setCell(x + 1, y - 1, currentSide);
		
		board.setCell(x - 1, y + 1, currentSide);
		board.setCell(x - 1, y - 1, currentSide);
		
		// QueueHandler starts 10 ms later and replays board.changes one cell at a time.
		if (board.changes.size() > 0)
			queueHandler.scheduleNext(10);
	}
	
	/**
	 * Returns true once any piece of player has a cellEmpty or cellMarked cell inside the 5x5
	 * block around it, clipped to the board. Example: a piece at (0,0) sees only (0..2, 0..2), so
	 * a single empty cell at (2,2) is enough. The break leaves only the inner loop, but result
	 * stays true.
	 */
	public final boolean hasMove(int player)
	{
		boolean result = false;
		
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				if (board.grid[x][y] == player)
				{
					int c = 0;
					
					// count free or marked cells within two steps
					for (int i = -2; i < 3; i++)
					{
						for (int j = -2; j < 3; j++)
						{
							int a = x + i;
							int b = y + j;
							
							if (board.inBounds(a, b))
							{
								if (board.grid[a][b] == Constants.cellEmpty || board.grid[a][b] == Constants.cellMarked)
									c++;
							}
						}
					}
					
					if (c > 0)
					{
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	public final void startGame()
	{
		// Every restart passes here: the old game's queued steps, selection and changes go first.
		cancelHandlers();
		pendingMove = null;
		board.changes.clear();
		
		activity.menuHandler.sendEmptyMessageDelayed(0, 10);
		
		// gameState is stateBusy now, stateDone in endGame,
		// stateIdle in EndHandler.
		activity.gameState = Constants.stateBusy;
		
		activity.overlayImageB.setVisibility(View.INVISIBLE);
		
		activity.leftIndicatorA.setVisibility(View.INVISIBLE);
		
		activity.leftIndicatorB.setVisibility(View.VISIBLE);
		
		// The piece counters start at the size of each side's opening block: 2x2 = 4 on a size-6
		// board, 3x3 = 9 otherwise.
		activity.leftCounterA.setValue(size == 6 ? 4 : 9);
		activity.leftCounterA.setVisibility(View.VISIBLE);
		activity.leftCounterB.setVisibility(View.INVISIBLE);
		
		activity.rightCounterA.setValue(size == 6 ? 4 : 9);
		activity.rightCounterA.setVisibility(View.VISIBLE);
		activity.rightCounterB.setVisibility(View.INVISIBLE);
		
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
			{
				board.grid[i][j] = Constants.cellEmpty;

				activity.board[i][j].reset();
				activity.board[i][j].setAnimation(null);
			}
		}
		
		// Side one fills the block at the high-index corner and side two the block at (0,0). Any
		// size other than 6 gets the 3x3 layout, which needs a size of at least 3.
		if (size == 6)
		{
			board.grid[size - 1][size - 1] = Constants.sideOne;
			board.grid[size - 2][size - 1] = Constants.sideOne;
			board.grid[size - 1][size - 2] = Constants.sideOne;
			board.grid[size - 2][size - 2] = Constants.sideOne;
			
			board.grid[0][0] = Constants.sideTwo;
			board.grid[1][0] = Constants.sideTwo;
			board.grid[0][1] = Constants.sideTwo;
			board.grid[1][1] = Constants.sideTwo;
		}
		else
		{
			board.grid[size - 1][size - 1] = Constants.sideOne;
			board.grid[size - 2][size - 1] = Constants.sideOne;
			board.grid[size - 3][size - 1] = Constants.sideOne;
			
			board.grid[size - 1][size - 2] = Constants.sideOne;
			board.grid[size - 2][size - 2] = Constants.sideOne;
			board.grid[size - 3][size - 2] = Constants.sideOne;
			
			board.grid[size - 1][size - 3] = Constants.sideOne;
			board.grid[size - 2][size - 3] = Constants.sideOne;
			board.grid[size - 3][size - 3] = Constants.sideOne;
			
			board.grid[0][0] = Constants.sideTwo;
			board.grid[1][0] = Constants.sideTwo;
			board.grid[2][0] = Constants.sideTwo;
			
			board.grid[0][1] = Constants.sideTwo;
			board.grid[1][1] = Constants.sideTwo;
			board.grid[2][1] = Constants.sideTwo;
			
			board.grid[0][2] = Constants.sideTwo;
			board.grid[1][2] = Constants.sideTwo;
			board.grid[2][2] = Constants.sideTwo;
		}
		
		// The views are refreshed from the grid only after the whole layout is written.
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
				activity.board[i][j].setState(board.grid[i][j]);
		}
		
		// Only side one's pieces pulse, because currentSide is set to side one just below.
		if (size == 6)
		{
			activity.board[size - 1][size - 1].startAnimation(activity.outAnimation);
			activity.board[size - 2][size - 1].startAnimation(activity.outAnimation);
			activity.board[size - 1][size - 2].startAnimation(activity.outAnimation);
			activity.board[size - 2][size - 2].startAnimation(activity.outAnimation);
		}
		else
		{
			activity.board[size - 1][size - 1].startAnimation(activity.outAnimation);
			activity.board[size - 2][size - 1].startAnimation(activity.outAnimation);
			activity.board[size - 3][size - 1].startAnimation(activity.outAnimation);
			
			activity.board[size - 1][size - 2].startAnimation(activity.outAnimation);
			activity.board[size - 2][size - 2].startAnimation(activity.outAnimation);
			activity.board[size - 3][size - 2].startAnimation(activity.outAnimation);

			activity.board[size - 1][size - 3].startAnimation(activity.outAnimation);
			activity.board[size - 2][size - 3].startAnimation(activity.outAnimation);
			activity.board[size - 3][size - 3].startAnimation(activity.outAnimation);
		}
		
		firstPoints.clear();
		secondPoints.clear();
		if (activity.soundEnabled)
		{
			MainMenuView.sound.play(SoundManager.SOUND_6);
		}
		
		
		currentSide = Constants.sideOne;
		
		if (currentSide == Constants.sideOne)
		{
			activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_SIDE_ONE);
		}
		else
		{
			activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_SIDE_TWO);
		}
		
		board.history.clear();
		
		board.history.clear();
		board.stepCount = 0;
		// Every free cell within two steps of a piece of the side to move, once each: its first moves.
		for (int row = 0; row < size; row++)
		{
			for (int col = 0; col < size; col++)
			{
				// The grid test sits in the dx loop condition, so cells not owned by the side to
				// move are skipped entirely.
				for (int dx = -2; dx <= 2 && board.grid[row][col] == currentSide; dx++)
				{
					for (int dy = -2; dy <= 2; dy++)
					{
						Point point = new Point(row + dx, col + dy);
						// android.graphics.Point compares by coordinates, so contains keeps a cell
						// reachable from several pieces from being listed twice.
						if (board.isFree(point.x, point.y) && !board.history.contains(point))
						{
							board.history.add(point);
						}
					}
				}
			}
		}
		
		for (int i = 0; i < board.history.size(); i++)
		{
			Point p = (Point)board.history.get(i);
			// With infoEnabled off the candidates are still collected but shown as plain empty
			// cells.
			if (activity.infoEnabled)
			{
				activity.board[p.x][p.y].setState(Constants.cellMarked);
			}
			else
			{
				activity.board[p.x][p.y].setState(Constants.cellEmpty);
			}
		}
		
		activity.leftDialImage.startAnimation(activity.inAnimation);
		activity.rightDialImage.setAnimation(null);
		
		// In the default theme one side is computer-controlled; any other theme leaves input to
		// both sides. When aiSide is side one, the AI opens and input stays off until it has moved.
		if (activity.theme == GameBoardView.THEME_DEFAULT)
		{
			if (aiSide == Constants.sideOne)
			{
				inputEnabled = false;
				aiHandler.scheduleAi();
				activity.leftLabelImage.setBackgroundResource(DrawableIds.LABEL_SIDE_ONE);
				activity.rightLabelImage.setBackgroundResource(DrawableIds.LABEL_SIDE_TWO);
			}
			else
			{
				activity.leftLabelImage.setBackgroundResource(DrawableIds.LABEL_SIDE_TWO);
				activity.rightLabelImage.setBackgroundResource(DrawableIds.LABEL_SIDE_ONE);
				inputEnabled = true;
			}
		}
		else
		{
			inputEnabled = true;
		}
			
		// Resets timeLeft to startTime (10), which CountdownHandler then lowers by one per second.
		showTimer(startTime);
		

		
		// gameOver must be false before the first tick arrives, or CountdownHandler ignores the
		// tick and the timer never runs.
		gameOver = false;
		
		countdownHandler.removeMessages(0);
		countdownHandler.scheduleTick();
	}
	
	/**
	 * TurnHandler also calls this with the current side when the opponent has no move, which gives
	 * that side a fresh timer.
	 */
	public final void switchSide(int side)
	{
		currentSide = side;
		
		updateCounters();
		
		if (currentSide == Constants.sideOne)
		{
			activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_SIDE_ONE);
		}
		else
		{
			activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_SIDE_TWO);
		}
		
		// Only the dial of the side to move pulses.
		if (currentSide == Constants.sideOne)
		{
			activity.leftDialImage.startAnimation(activity.inAnimation);
			activity.rightDialImage.setAnimation(null);
		}
		
		if (currentSide == Constants.sideTwo)
		{
			activity.rightDialImage.startAnimation(activity.inAnimation);
			activity.leftDialImage.setAnimation(null);
		}
				
		// Pulses the pieces of the side to move and stops the opponent's. Empty and marked cells
		// keep whatever animation they already have.
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
			{
				if (currentSide == Constants.sideOne)
				{
					if (activity.board[i][j].state == Constants.sideTwo)
						activity.board[i][j].setAnimation(null);
					if (activity.board[i][j].state == Constants.sideOne)
						activity.board[i][j].startAnimation(activity.outAnimation);
				}
				if (currentSide == Constants.sideTwo)
				{
					if (activity.board[i][j].state == Constants.sideOne)
						activity.board[i][j].setAnimation(null);
					if (activity.board[i][j].state == Constants.sideTwo)
						activity.board[i][j].startAnimation(activity.outAnimation);
				}
			}
		}
		
		if (activity.theme == GameBoardView.THEME_DEFAULT)
		{
			// On the computer's turn input is not enabled here, and scheduleAi starts the search
			// 400 ms later.
			if (currentSide == aiSide)
			{
				aiHandler.scheduleAi();
			}
			else
			{
				inputEnabled = true;
			}
		}
		else
		{
			inputEnabled = true;
		}

		// Every turn change restarts the timer at startTime.
		showTimer(startTime);
		
		countdownHandler.removeMessages(0);
		countdownHandler.scheduleTick();
	}
	
	/**
	 * Counts below 10 go to the A counters and 10 or more to the B counters, so 12 pieces show in
	 * leftCounterB. endGame treats playerCells as side one's count and enemyCells as side two's.
	 */
	public final void updateCounters()
	{
		board.countPieces();
		
		if (board.playerCells < 10)
		{
			activity.leftCounterA.setValue(board.playerCells);
			activity.leftCounterA.setVisibility(View.VISIBLE);
			activity.leftCounterB.setVisibility(View.INVISIBLE);
		}
		else
		{
			activity.leftCounterB.setValue(board.playerCells);
			activity.leftCounterB.setVisibility(View.VISIBLE);
			activity.leftCounterA.setVisibility(View.INVISIBLE);
		}
		
		if (board.enemyCells < 10)
		{
			activity.rightCounterA.setValue(board.enemyCells);
			activity.rightCounterA.setVisibility(View.VISIBLE);
			activity.rightCounterB.setVisibility(View.INVISIBLE);
		}
		else
		{
			activity.rightCounterB.setValue(board.enemyCells);
			activity.rightCounterB.setVisibility(View.VISIBLE);
			activity.rightCounterA.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Below 10 the value goes to leftIndicatorA, otherwise to leftIndicatorB: 10 uses
	 * leftIndicatorB and 9 uses leftIndicatorA.
	 */
	public final void showTimer(int value)
	{
		// CountdownHandler decrements this same field, so a call here also resets a running
		// countdown.
		timeLeft = value;
		
		if (timeLeft < 10)
		{
			activity.leftIndicatorA.setVisibility(View.VISIBLE);
			activity.leftIndicatorB.setVisibility(View.INVISIBLE);
			activity.leftIndicatorA.setValue(timeLeft);
		}
		else
		{
			activity.leftIndicatorB.setVisibility(View.VISIBLE);
			activity.leftIndicatorA.setVisibility(View.INVISIBLE);
			activity.leftIndicatorB.setValue(timeLeft);
		}
	}
	
	public final void endGame()
	{
		gameOver = true;
		
		countdownHandler.removeMessages(0);
		
		showTimer(0);
		
		activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_NEUTRAL);		
		activity.leftDialImage.setAnimation(null);
		activity.rightDialImage.setAnimation(null);
		activity.leftCounterA.setVisibility(View.INVISIBLE);
		activity.leftCounterB.setVisibility(View.INVISIBLE);
		activity.rightCounterA.setVisibility(View.INVISIBLE);
		activity.rightCounterB.setVisibility(View.INVISIBLE);
		
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
			{
				// Only the cell views are emptied; board.grid is not touched here.
				activity.board[i][j].setState(Constants.cellEmpty);
			}
		}
		
		firstPoints.clear();
		secondPoints.clear();
		
		highlightPoints.clear();
		
		board.countPieces();
		
		if (board.playerCells > board.enemyCells)
		{
			result = Constants.sideOne;
		}
		else if (board.playerCells < board.enemyCells)
		{
			result = Constants.sideTwo;
		}
		else
		{
			// Equal counts give cellEmpty (0), which EndHandler shows as a draw.
			result = Constants.cellEmpty;
		}
		
		int count = 0;
		
		// refill the board: first side from the top-left corner, second side from the bottom-right
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
			{
				// Side one takes the first playerCells cells in i-then-j order. With size 8 and 20
				// pieces that is i = 0 and i = 1 fully, then i = 2 for j = 0 to 3.
				if (count < board.playerCells)
				{
					firstPoints.add(new Point(i, j));
					
					if (result != Constants.sideTwo)
					{
						highlightPoints.add(new Point(i, j));
					}
					
					count++;
				}
			}
		}
		
		count = 0;
		
		// Side two fills backwards from (size-1, size-1). The two runs stay apart as long as both
		// counts together do not exceed size*size.
		for (int i = size - 1; i >= 0; i--)
		{
			for (int j = size - 1; j >= 0; j--)
			{
				if (count < board.enemyCells)
				{
					secondPoints.add(new Point(i, j));
					
					if (result != Constants.sideOne)
					{
						highlightPoints.add(new Point(i, j));
					}
					
					count++;
				}
			}
		}
		
		if (activity.soundEnabled)
		{
			MainMenuView.sound.play(SoundManager.SOUND_0);
		}
		
		// EndHandler sets this back to stateIdle after the reveal.
		activity.gameState = Constants.stateDone;
		
		// RevealHandler places one cell of each side per 100 ms tick from firstPoints and
		// secondPoints.
		revealHandler.scheduleFlip();
	}
	
	/**
	 * Grid, cursor, marker, hint history and pending changes, shared with every handler.
	 */
	public BoardState board;
	
	public GameBoardView activity;
	
	public Drawable iconOne;
	public Drawable iconTwo;
	public Drawable iconThree;
	
	public boolean paused = false;
	
	public int defaultSide;
	public int aiSide;
	public int timeLeft;
	public int currentSide = Constants.sideOne;
	/**
	 * Seconds per turn; each CountdownHandler tick takes one.
	 */
	public int startTime = 10;

	/**
	 * Set by endGame: sideOne, sideTwo, or cellEmpty for a draw.
	 */
	public int result;
	
	public boolean stopped = false;
	/**
	 * Starts true so that no tick counts down before startGame; endGame sets it true again.
	 */
	public boolean gameOver = true;
	public boolean busy = false;
	
	/**
	 * Board edge length; startGame treats 6 specially and gives every other value the 3x3 layout.
	 */
	public int size = Constants.defaultSize;

	
	public Cell pendingMove = null;
	
	/**
	 * Cells that endGame queues for RevealHandler, taken from the front one per tick.
	 */
	public ArrayList<Point> firstPoints;
	public ArrayList<Point> secondPoints;
	
	public AiHandler aiHandler = new AiHandler(this);
	public ApplyHandler applyHandler = new ApplyHandler(this);
	public MoveHandler moveHandler = new MoveHandler(this);
	
	Random random = new Random(System.currentTimeMillis());
	
	public QueueHandler queueHandler = new QueueHandler(this);
	public TurnHandler turnHandler = new TurnHandler(this);
	
	/**
	 * Cleared while a move is replayed and when the timer runs out. startGame and switchSide set
	 * it true for a human turn.
	 */
	public boolean inputEnabled = true;
	
	/**
	 * Cells EndHandler pulses at the end: the winner's, or both sides' on a draw.
	 */
	ArrayList<Point> highlightPoints = new ArrayList<Point>();
	
	public RevealHandler revealHandler = new RevealHandler(this);
	public EndHandler endHandler = new EndHandler(this);
	public CountdownHandler countdownHandler =  new CountdownHandler(this);
	
}
