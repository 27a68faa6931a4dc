/*
 * Holds the match state that a set of Handler subclasses share, and drives a match through them.
 * resetGame lays out the start blocks and starts the countdown. applyMove offers the target's
 * neighbours to board.setCell and starts ChainHandler, after which TurnCheckHandler either picks
 * the next mover through canReachFrom and switchPlayer or calls endGame. endGame then builds the
 * lists that FillHandler and ResultHandler animate. All eight handlers here are driven with
 * message code 0, so cancelMessages clears every queued step.
 */
package com.weltedor.board2;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltedor.bacteriawd.DigitIds;
import com.weltedor.bacteriawd.GameBoardView;
import com.weltedor.bacteriawd.MainMenuView;
import com.weltedor.bacteriawd.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

// Central game-logic orchestrator: coordinates board rules, player turns, AI moves, timers, and animation sequencing
public final class GameController {
	
    // State flags
    public boolean paused = false;
    public boolean animating = false;
    /**
     * Starts true so CountdownHandler skips ticks before the first match; resetGame clears it
     * after setting the clock, and endGame sets it again.
     */
    public boolean stopped = true;
    public boolean hintShown = false;
    /**
     * Cleared by applyMove and by a countdown timeout. resetGame and switchPlayer set it again
     * only for a human turn, so it stays off through an AI move.
     */
    public boolean inputEnabled;

    // Turn and timing
    public int currentPlayer = Constants.PLAYER_ONE;
    /**
     * Turn length in seconds. resetGame and switchPlayer reload the clock from it and
     * CountdownHandler subtracts one per tick, so with 10 a turn shows 10, then 9 down to 0, where
     * the forced move is made.
     */
    public int startSeconds = 10;
    /**
     * Set by endGame: PLAYER_ONE or PLAYER_TWO for the larger final count, or CELL_EMPTY on a tie;
     * ResultHandler picks the glow from it.
     */
    public int winner;
    public int secondsLeft;

    // Selection and board size
    public CellView selectedCell = null;
    /**
     * Every grid and view loop runs to this bound. resetGame treats 6 as the small layout with 2x2
     * start blocks and any other value as the 3x3 layout, which needs at least 3.
     */
    public int boardSize = Constants.defaultBoardSize;
    
    // Reference to the hosting game screen (UI layer)
    public GameBoardView activity;
    
    // Board model and result animation lists
    public Board board;
    /**
     * Points that ResultHandler pulses when the match ends: the winner's block, or both blocks on
     * a tie, as filled in by endGame.
     */
    ArrayList highlighted;
    /**
     * End-of-match queues for FillHandler, which takes the head of each list on every step and
     * paints topCells as PLAYER_ONE and bottomCells as PLAYER_TWO.
     */
    public ArrayList topCells, bottomCells;

    // Sub-handlers for game phases
    public CountdownHandler countdownHandler;
    public PlaceHandler placeHandler;
    /**
     * An AI turn passes through three handlers: aiHandler picks selectedPoint and targetPoint
     * after 400 ms, placeHandler selects the source 10 ms later, and settleHandler moves to the
     * target 600 ms after that.
     */
    public AiHandler aiHandler;
    public SettleHandler settleHandler;
    /**
     * chainHandler redraws changed cells 100 ms apart, then hands over to turnCheckHandler, which
     * decides the next mover 400 ms later.
     */
    public ChainHandler chainHandler;
    public TurnCheckHandler turnCheckHandler;
    public FillHandler fillHandler;
    public ResultHandler resultHandler;

    // Player icon drawables
    public Drawable iconOne;
    public Drawable iconTwo;
    public Drawable iconNeutral;
    
    // Player start assignments
    public int humanPlayer;
    /**
     * In modeOne, AiHandler plays whichever side equals computerPlayer; the constructor gives the
     * computer PLAYER_TWO, so the human opens.
     */
    public int computerPlayer;

    // Random generator
    Random random;
	
    /**
     * Creates all eight handlers around this controller and loads the three piece drawables. board
     * is not set here, so it must be assigned before any method or handler that reads it runs.
     */
    public GameController(GameBoardView activity) {
        this.activity = activity;
        this.aiHandler = new AiHandler(this);
        this.inputEnabled = true;
        this.highlighted = new ArrayList();
        this.random = new Random(System.currentTimeMillis());
        this.topCells = new ArrayList();
        this.bottomCells = new ArrayList();
        this.countdownHandler = new CountdownHandler(this);
        this.fillHandler = new FillHandler(this);
        this.resultHandler = new ResultHandler(this);
        this.settleHandler = new SettleHandler(this);
        this.placeHandler = new PlaceHandler(this);
        this.chainHandler = new ChainHandler(this);
        this.turnCheckHandler = new TurnCheckHandler(this);
        this.iconOne = BitmapLoader.loadScaledDrawable(this.activity.getResources(), DigitIds.pieceOne);
        this.iconTwo = BitmapLoader.loadScaledDrawable(this.activity.getResources(), DigitIds.pieceTwo);
        this.iconNeutral = BitmapLoader.loadScaledDrawable(this.activity.getResources(), DigitIds.pieceNeutral);
        this.humanPlayer = Constants.PLAYER_ONE;
        this.computerPlayer = Constants.PLAYER_TWO;
        this.currentPlayer = Constants.PLAYER_ONE;
    }
    
    // Cancels all pending handler messages
	public final void cancelMessages() {
		this.countdownHandler.removeMessages(0);
		this.fillHandler.removeMessages(0);
		this.resultHandler.removeMessages(0);
		this.aiHandler.removeMessages(0);
		this.chainHandler.removeMessages(0);
		this.turnCheckHandler.removeMessages(0);
		this.placeHandler.removeMessages(0);
		this.settleHandler.removeMessages(0);
	}
	
	// 🔹 Applies a move and flips affected cells
	public final void applyMove(int x, int y) {
		// Once a move is applied the mover can't act again and no timeout can fire while the
		// changes play out; switchPlayer restarts the clock for the next turn.
		this.inputEnabled = false;
		this.countdownHandler.removeMessages(0);
		// Stops every cell animation, including the pulse that switchPlayer starts on the mover's
		// pieces, before any view changes.
		for (int col = 0; col < this.boardSize; col++) {
			for (int row = 0; row < this.boardSize; row++) {
				this.activity.cells[col][row].setAnimation(null);
			}
		}

		// Hint marks are cleared in the views only: each view still showing CELL_SELECTED goes
		// back to CELL_EMPTY, and the grid is not touched.
		for (int col = 0; col < this.boardSize; col++) {
			for (int row = 0; row < this.boardSize; row++) {
				if (this.activity.cells[col][row].state == Constants.CELL_SELECTED) {
					this.activity.cells[col][row].setState(Constants.CELL_EMPTY);
				}
			}
		}

		// Offers all eight neighbours of (x, y) to board.setCell for the mover; the target cell
		// itself is not set in this method.
		this.board.setCell(x, y + 1, this.currentPlayer);
		this.board.setCell(x, y - 1, this.currentPlayer);
		this.board.setCell(x + 1, y, this.currentPlayer);
		this.board.setCell(x - 1, y, this.currentPlayer);
		this.board.setCell(x + 1, y + 1, this.currentPlayer);
		this.board.setCell(x + 1, y - 1, this.currentPlayer);
		this.board.setCell(x - 1, y + 1, this.currentPlayer);
		this.board.setCell(x - 1, y - 1, this.currentPlayer);

		// ChainHandler plays the recorded changes back starting 10 ms from now and then schedules
		// the turn check. When nothing was recorded, no step is queued here.
		if (this.board.changedCells.size() > 0) {
			this.chainHandler.scheduleStep(10);
		}
	}

	// Checks whether any cell of the player has an empty or selected cell within two steps
	public final boolean canReachFrom(int player) {
	    for (int c = 0; c < this.boardSize; c++) {
	        for (int r = 0; r < this.boardSize; r++) {
	            if (this.board.grid[c][r] == player) {
	                // free counts open cells in the 5x5 square centred on the piece. The centre
	                // holds player, so it never counts, and inBounds skips cells off the board.
	                int free = 0;
	                for (int dx = -2; dx < 3; dx++) {
	                    for (int dy = -2; dy < 3; dy++) {
	                        int x = c + dx;
	                        int y = r + dy;
	                        if (this.board.inBounds(x, y)
	                                && (this.board.grid[x][y] == Constants.CELL_EMPTY
	                                || this.board.grid[x][y] == Constants.CELL_SELECTED)) {
	                            free++;
	                        }
	                    }
	                }
	                // One open cell is enough, so the scan stops at the first piece that can move.
	                // A player with no pieces, or a board with no empty or hint-marked cell, gives
	                // false.
	                if (free > 0) {
	                    return true;
	                }
	            }
	        }
	    }
	    return false;
	}
	
	// 🔹 Resets the board state and UI for a new match
	public final void resetGame() {
		// The old game's selection, change list and queued move steps are dropped first.
		this.cancelMessages();
		this.selectedCell = null;
		this.board.changedCells.clear();
		this.activity.hideAdHandler.sendEmptyMessageDelayed(0, 10);
		this.activity.gameState = Constants.STATE_PLAYING;
		this.activity.glowOverlay.setVisibility(View.INVISIBLE);
		this.activity.timerOneDigit.setVisibility(View.INVISIBLE);
		this.activity.timerTwoDigits.setVisibility(View.VISIBLE);
		// Each counter opens at its side's start piece count: 4 for the 2x2 blocks on a 6x6 board,
		// 9 for the 3x3 blocks otherwise.
		this.activity.playerOneCountOneDigit.setValue(this.boardSize == 6 ? 4 : 9);
		this.activity.playerOneCountOneDigit.setVisibility(View.VISIBLE);
		this.activity.playerOneCountTwoDigits.setVisibility(View.INVISIBLE);
		this.activity.playerTwoCountOneDigit.setValue(this.boardSize == 6 ? 4 : 9);
		this.activity.playerTwoCountOneDigit.setVisibility(View.VISIBLE);
		this.activity.playerTwoCountTwoDigits.setVisibility(View.INVISIBLE);
		// Model and views are wiped together, and leftover animations are dropped, before the
		// start blocks are written.
		for (int col = 0; col < this.boardSize; col++) {
			for (int row = 0; row < this.boardSize; row++) {
				this.board.grid[col][row] = Constants.CELL_EMPTY;
				this.activity.cells[col][row].reset();
				this.activity.cells[col][row].setAnimation(null);
			}
		}

		// PLAYER_ONE takes the corner block at the highest indices and PLAYER_TWO the block at
		// index 0; on an 8x8 board those are indices 5 to 7 and 0 to 2 on both axes.
		if (this.boardSize == 6) {
			this.board.grid[this.boardSize - 1][this.boardSize - 1] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 2][this.boardSize - 1] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 1][this.boardSize - 2] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 2][this.boardSize - 2] = Constants.PLAYER_ONE;
			this.board.grid[0][0] = Constants.PLAYER_TWO;
			this.board.grid[1][0] = Constants.PLAYER_TWO;
			this.board.grid[0][1] = Constants.PLAYER_TWO;
			this.board.grid[1][1] = Constants.PLAYER_TWO;
		} else {
			this.board.grid[this.boardSize - 1][this.boardSize - 1] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 2][this.boardSize - 1] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 3][this.boardSize - 1] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 1][this.boardSize - 2] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 2][this.boardSize - 2] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 3][this.boardSize - 2] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 1][this.boardSize - 3] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 2][this.boardSize - 3] = Constants.PLAYER_ONE;
			this.board.grid[this.boardSize - 3][this.boardSize - 3] = Constants.PLAYER_ONE;
			this.board.grid[0][0] = Constants.PLAYER_TWO;
			this.board.grid[1][0] = Constants.PLAYER_TWO;
			this.board.grid[2][0] = Constants.PLAYER_TWO;
			this.board.grid[0][1] = Constants.PLAYER_TWO;
			this.board.grid[1][1] = Constants.PLAYER_TWO;
			this.board.grid[2][1] = Constants.PLAYER_TWO;
			this.board.grid[0][2] = Constants.PLAYER_TWO;
			this.board.grid[1][2] = Constants.PLAYER_TWO;
			this.board.grid[2][2] = Constants.PLAYER_TWO;
		}

		// Views are copied from the finished grid; the hint pass below then overwrites the views
		// of the reachable cells.
		for (int col = 0; col < this.boardSize; col++) {
			for (int row = 0; row < this.boardSize; row++) {
				this.activity.cells[col][row].setState(this.board.grid[col][row]);
			}
		}

		// PLAYER_ONE moves first, so its start block gets the same pulse that switchPlayer gives
		// the mover's pieces.
		if (this.boardSize == 6) {
			this.activity.cells[this.boardSize - 1][this.boardSize - 1].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 2][this.boardSize - 1].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 1][this.boardSize - 2].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 2][this.boardSize - 2].startAnimation(this.activity.fadeOutAnimation);
		} else {
			this.activity.cells[this.boardSize - 1][this.boardSize - 1].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 2][this.boardSize - 1].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 3][this.boardSize - 1].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 1][this.boardSize - 2].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 2][this.boardSize - 2].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 3][this.boardSize - 2].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 1][this.boardSize - 3].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 2][this.boardSize - 3].startAnimation(this.activity.fadeOutAnimation);
			this.activity.cells[this.boardSize - 3][this.boardSize - 3].startAnimation(this.activity.fadeOutAnimation);
		}

		this.topCells.clear();
		this.bottomCells.clear();
		if (this.activity.soundEnabled) {
			SoundPlayer.playSound(MainMenuView.soundEffects.soundSlot6);
		}

		this.currentPlayer = Constants.PLAYER_ONE;
		if (this.currentPlayer == Constants.PLAYER_ONE) {
			this.activity.glowImage.setBackgroundResource(DigitIds.glowPlayerOne);
		} else {
			this.activity.glowImage.setBackgroundResource(DigitIds.glowPlayerTwo);
		}

		// reachable is rebuilt for the opening position. In this scan, row indexes the first grid
		// dimension and col the second, and each Point keeps that order, so point.x is the first
		// index, as in the other loops.
		this.board.reachable.clear();
		this.board.reachableCount = 0;
		// Every open cell within two steps of a piece of the side to move, once each: its first moves.
		for (int row = 0; row < this.boardSize; row++) {
			for (int col = 0; col < this.boardSize; col++) {
				// The piece test sits in the dx loop condition, so a cell that does not hold the
				// mover skips the whole 5x5 scan.
				for (int dx = -2; dx <= 2 && this.board.grid[row][col] == this.currentPlayer; dx++) {
					for (int dy = -2; dy <= 2; dy++) {
						Point point = new Point(row + dx, col + dy);
						// contains compares Points by coordinates, so a cell within reach of
						// several pieces is listed only once.
						if (this.board.isOpenCell(point.x, point.y) && !this.board.reachable.contains(point)) {
							this.board.reachable.add(point);
						}
					}
				}
			}
		}
		// With hints on, each reachable cell is shown as CELL_SELECTED in its view only; the grid
		// is not changed by this loop.
		for (int i = 0; i < this.board.reachable.size(); i++) {
			Point point = this.board.reachable.get(i);
			if (this.activity.hintsEnabled) {
				this.activity.cells[point.x][point.y].setState(Constants.CELL_SELECTED);
			} else {
				this.activity.cells[point.x][point.y].setState(Constants.CELL_EMPTY);
			}
		}

		// The left icon fades in for PLAYER_ONE's turn, as switchPlayer does on each later
		// PLAYER_ONE turn.
		this.activity.leftIcon.startAnimation(this.activity.fadeInAnimation);
		this.activity.rightIcon.setAnimation(null);
		// In modeOne the AI opens when computerPlayer is PLAYER_ONE, and input stays off until
		// switchPlayer turns it on after the AI's move. Otherwise input is enabled for the human.
		if (this.activity.gameMode == GameBoardView.modeOne) {
			if (this.computerPlayer == Constants.PLAYER_ONE) {
				this.inputEnabled = false;
				this.aiHandler.scheduleAi();
				this.activity.leftIndicator.setBackgroundResource(DigitIds.indicatorComputer);
				this.activity.rightIndicator.setBackgroundResource(DigitIds.indicatorHuman);
			} else {
				this.activity.leftIndicator.setBackgroundResource(DigitIds.indicatorHuman);
				this.activity.rightIndicator.setBackgroundResource(DigitIds.indicatorComputer);
				this.inputEnabled = true;
			}
		} else {
			this.inputEnabled = true;
		}

		// The clock is set before stopped is cleared, so the first tick, one second later, counts
		// down from startSeconds.
		setSecondsLeft(this.startSeconds);
		this.stopped = false;
		this.countdownHandler.removeMessages(0);
		this.countdownHandler.scheduleTick();
	}
	
	// 🔹 Switches turns between players
	public final void switchPlayer(int player) {
		// TurnCheckHandler passes either the opponent or the same player. With the same player,
		// the mover gets another turn and the refresh below runs unchanged.
		this.currentPlayer = player;
		this.updateCounts();
		if (this.currentPlayer == Constants.PLAYER_ONE) {
			this.activity.glowImage.setBackgroundResource(DigitIds.glowPlayerOne);
		} else {
			this.activity.glowImage.setBackgroundResource(DigitIds.glowPlayerTwo);
		}

		if (this.currentPlayer == Constants.PLAYER_ONE) {
			this.activity.leftIcon.startAnimation(this.activity.fadeInAnimation);
			this.activity.rightIcon.setAnimation(null);
		}

		if (this.currentPlayer == Constants.PLAYER_TWO) {
			this.activity.rightIcon.startAnimation(this.activity.fadeInAnimation);
			this.activity.leftIcon.setAnimation(null);
		}

		// Only the mover's pieces pulse: its cells start the fade-out animation and the waiting
		// side's animations are stopped. Both are chosen by view state, not by grid value.
		for (int col = 0; col < this.boardSize; col++) {
			for (int row = 0; row < this.boardSize; row++) {
				if (this.currentPlayer == Constants.PLAYER_ONE) {
					if (this.activity.cells[col][row].state == Constants.PLAYER_TWO) {
						this.activity.cells[col][row].setAnimation(null);
					}

					if (this.activity.cells[col][row].state == Constants.PLAYER_ONE) {
						this.activity.cells[col][row].startAnimation(this.activity.fadeOutAnimation);
					}
				}

				if (this.currentPlayer == Constants.PLAYER_TWO) {
					if (this.activity.cells[col][row].state == Constants.PLAYER_ONE) {
						this.activity.cells[col][row].setAnimation(null);
					}

					if (this.activity.cells[col][row].state == Constants.PLAYER_TWO) {
						this.activity.cells[col][row].startAnimation(this.activity.fadeOutAnimation);
					}
				}
			}
		}

		// The AI takes the turn when currentPlayer equals computerPlayer. Input stays disabled
		// from applyMove until the AI has moved.
		if (this.activity.gameMode == GameBoardView.modeOne) {
			if (this.currentPlayer == this.computerPlayer) {
				this.aiHandler.scheduleAi();
			} else {
				this.inputEnabled = true;
			}
		} else {
			this.inputEnabled = true;
		}

		// Each turn gets a full startSeconds. Removing any queued tick first keeps a single
		// one-second chain running.
		setSecondsLeft(this.startSeconds);
		this.countdownHandler.removeMessages(0);
		this.countdownHandler.scheduleTick();
	}

	// 🔹 Updates score counts for both players
	public final void updateCounts() {
		this.board.countPieces();
		// Counts below 10 go to the one-digit widget and counts of 10 or more to the two-digit one,
		// and the unused widget is hidden. For example, 12 shows on the two-digit one.
		if (this.board.player1Count < 10) {
			this.activity.playerOneCountOneDigit.setValue(this.board.player1Count);
			this.activity.playerOneCountOneDigit.setVisibility(View.VISIBLE);
			this.activity.playerOneCountTwoDigits.setVisibility(View.INVISIBLE);
		} else {
			this.activity.playerOneCountTwoDigits.setValue(this.board.player1Count);
			this.activity.playerOneCountTwoDigits.setVisibility(View.VISIBLE);
			this.activity.playerOneCountOneDigit.setVisibility(View.INVISIBLE);
		}

		if (this.board.player2Count < 10) {
			this.activity.playerTwoCountOneDigit.setValue(this.board.player2Count);
			this.activity.playerTwoCountOneDigit.setVisibility(View.VISIBLE);
			this.activity.playerTwoCountTwoDigits.setVisibility(View.INVISIBLE);
		} else {
			this.activity.playerTwoCountTwoDigits.setValue(this.board.player2Count);
			this.activity.playerTwoCountTwoDigits.setVisibility(View.VISIBLE);
			this.activity.playerTwoCountOneDigit.setVisibility(View.INVISIBLE);
		}

	}

	// 🔹 Updates the countdown display
	public final void setSecondsLeft(int seconds) {
		// The field is stored before it is shown, so CountdownHandler's subtract-then-set keeps
		// secondsLeft and the shown digits equal.
		this.secondsLeft = seconds;
		// Same split as the counters: for example, 9 shows in timerOneDigit and 10 in timerTwoDigits.
		if (this.secondsLeft < 10) {
			this.activity.timerOneDigit.setVisibility(View.VISIBLE);
			this.activity.timerTwoDigits.setVisibility(View.INVISIBLE);
			this.activity.timerOneDigit.setValue(this.secondsLeft);
		} else {
			this.activity.timerTwoDigits.setVisibility(View.VISIBLE);
			this.activity.timerOneDigit.setVisibility(View.INVISIBLE);
			this.activity.timerTwoDigits.setValue(this.secondsLeft);
		}

	}

	// 🔹 Ends the game, counts scores, and triggers the result animation
	public final void endGame() {
		// stopped makes any late tick do nothing, and the clock is pulled and shown as 0; on a tie
		// ResultHandler leaves that 0 visible.
		this.stopped = true;
		this.countdownHandler.removeMessages(0);
		this.setSecondsLeft(0);
		this.activity.glowImage.setBackgroundResource(DigitIds.glowNeutral);
		this.activity.leftIcon.setAnimation(null);
		this.activity.rightIcon.setAnimation(null);
		this.activity.playerOneCountOneDigit.setVisibility(View.INVISIBLE);
		this.activity.playerOneCountTwoDigits.setVisibility(View.INVISIBLE);
		this.activity.playerTwoCountOneDigit.setVisibility(View.INVISIBLE);
		this.activity.playerTwoCountTwoDigits.setVisibility(View.INVISIBLE);

		// Only the views are emptied; the grid keeps the final position, which countPieces reads
		// below to pick the winner.
		for (int i = 0; i < this.boardSize; i++) {
			for (int j = 0; j < this.boardSize; j++) {
				this.activity.cells[i][j].setState(Constants.CELL_EMPTY);
			}
		}

		this.topCells.clear();
		this.bottomCells.clear();
		this.highlighted.clear();
		this.board.countPieces();
		if (this.board.player1Count > this.board.player2Count) {
			this.winner = Constants.PLAYER_ONE;
		} else if (this.board.player1Count < this.board.player2Count) {
			this.winner = Constants.PLAYER_TWO;
		} else {
			this.winner = Constants.CELL_EMPTY;
		}

		// Each side's final count is redrawn as a solid block. PLAYER_ONE's block fills from (0,0)
		// with the second index running fastest, so 20 pieces on an 8x8 board take first indices 0
		// and 1 in full, plus (2,0) to (2,3).
		int count = 0;
		for (int i = 0; i < this.boardSize; i++) {
			for (int j = 0; j < this.boardSize; j++) {
				if (count < this.board.player1Count) {
					this.topCells.add(new Point(i, j));
					// Only the winner's block goes into highlighted; on a tie both blocks do.
					if (this.winner != Constants.PLAYER_TWO) {
						this.highlighted.add(new Point(i, j));
					}

					++count;
				}
			}
		}

		// PLAYER_TWO's block fills backward from (boardSize-1, boardSize-1), so the two blocks
		// stay apart as long as the two counts together do not exceed boardSize * boardSize.
		count = 0;
		for (int i = this.boardSize - 1; i >= 0; i--) {
			for (int j = this.boardSize - 1; j >= 0; j--) {
				if (count < this.board.player2Count) {
					this.bottomCells.add(new Point(i, j));
					if (this.winner != Constants.PLAYER_ONE) {
						this.highlighted.add(new Point(i, j));
					}

					++count;
				}
			}
		}

		if (this.activity.soundEnabled) {
			SoundPlayer.playSound(MainMenuView.soundEffects.soundSlot0);
		}

		// STATE_OVER holds until ResultHandler sets STATE_IDLE. Before that, FillHandler paints
		// one point from each queue every 100 ms.
		this.activity.gameState = Constants.STATE_OVER;
		this.fillHandler.scheduleFill();
	}
	
}
