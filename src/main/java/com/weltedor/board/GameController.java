/*
 * Runs one game on the cell views of a BacteriaBoardLayout. startGame lays out the starting pieces
 * and spreadFrom applies a move's captures. A chain of Handler messages then carries each turn
 * forward: FlipHandler animates board.changes, and TurnHandler calls setTurn or finishGame.
 * setTurn restarts the countdown and, in MODE_ONE, the computer's search. finishGame queues cells
 * for SpreadHandler, which hands over to EndHandler for the result. These handlers read and write
 * the controller's public fields directly.
 */
package com.weltedor.board;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltedor.bacteriabd.BacteriaBoardLayout;
import com.weltedor.bacteriabd.DrawableRes;
import com.weltedor.bacteriabd.MainView;
import com.weltedor.bacteriabd.SoundManager;

import java.util.ArrayList;
import java.util.Random;

public final class GameController {

    public int startSide;

    /**
     * In MODE_ONE, the side the computer plays. startGame and setTurn compare the turn with it to
     * decide whether to schedule AiHandler. The constructor sets it to sideBlue, so red, moved by
     * a person, opens unless it is changed.
     */
    public int aiSide;

    /**
     * Cells 0 to boardSize-1 are used in both directions. A size of 6 gives 2x2 starting blocks
     * and counters of 4; any other size gives 3x3 blocks and 9.
     */
    public int boardSize;

    public boolean animating;

    public boolean gameOver;

    /**
     * True before startGame and after finishGame. While it is set, CountdownHandler neither counts
     * down nor reschedules.
     */
    public boolean idle;

    /**
     * Cleared while a move resolves (spreadFrom, a countdown timeout) and on the computer's
     * opening move. startGame sets it again, and setTurn does too when a person moves next.
     */
    public boolean inputEnabled;

    public boolean paused;

    /**
     * sideRed or sideBlue, the side to move; -turn is the opponent.
     */
    public int turn;

    /**
     * The constructor does not assign it, yet startGame, restart and the handlers dereference it,
     * so it must be set before the first of those runs.
     */
    public Board board;

    /**
     * Points that EndHandler pulses after the game. finishGame fills it with the leading side's
     * cells, or with both sides' cells on a tie.
     */
    ArrayList ownedCells;

    /**
     * Queue of points that SpreadHandler paints red at the end. finishGame fills it in row order
     * from (0, 0), and it is consumed from the front.
     */
    public ArrayList topCells;

    /**
     * Blue counterpart of topCells, filled backwards from (boardSize-1, boardSize-1).
     */
    public ArrayList bottomCells;

    public BacteriaBoardLayout activity;

    /**
     * Seconds per turn; startGame and setTurn restart the countdown from this value.
     */
    public int turnTime;

    /**
     * The cell view currently highlighted as selected. restart clears both the highlight and the
     * reference.
     */
    public BoardCell selectedCell;

    public Drawable redTile;

    public Drawable blueTile;

    public Drawable neutralTile;

    /**
     * Set by finishGame: sideRed when playerOneCount is higher, sideBlue when playerTwoCount is
     * higher, and stateEmpty (0) on a tie.
     */
    public int leadingSide;

    /**
     * Seconds left in the current turn. updateTimer writes it and CountdownHandler decrements it.
     */
    public int timeLeft;

    public AiHandler aiHandler;

    public PlaceHandler placeHandler;

    public UpdateHandler updateHandler;

    Random random;

    public FlipHandler flipHandler;

    public TurnHandler turnHandler;

    public SpreadHandler spreadHandler;

    public EndHandler endHandler;

    public CountdownHandler countdownHandler;

    /**
     * The handlers built here take the Looper of the calling thread, so the controller must be
     * constructed on a thread that has one, such as the main thread.
     */
    public GameController(BacteriaBoardLayout activity) {
        this.gameOver = false;
        this.idle = true;
        this.animating = false;
        this.turn = Constants.sideRed;
        this.turnTime = 10;
        this.selectedCell = null;
        this.boardSize = Constants.sizeSmall;
        this.aiHandler = new AiHandler(this);
        this.placeHandler = new PlaceHandler(this);
        this.updateHandler = new UpdateHandler(this);
        this.random = new Random(System.currentTimeMillis());
        this.flipHandler = new FlipHandler(this);
        this.turnHandler = new TurnHandler(this);
        this.inputEnabled = true;
        this.ownedCells = new ArrayList<>();
        this.spreadHandler = new SpreadHandler(this);
        this.endHandler = new EndHandler(this);
        this.countdownHandler = new CountdownHandler(this);
        this.paused = false;
        this.activity = activity;
        this.topCells = new ArrayList();
        this.bottomCells = new ArrayList();
        // activity is assigned above these lines because the tiles are loaded through its
        // resources.
        this.redTile = BitmapLoader.loadBitmapDrawable(this.activity.getResources(), DrawableRes.tileRed);
        this.blueTile = BitmapLoader.loadBitmapDrawable(this.activity.getResources(), DrawableRes.tileBlue);
        this.neutralTile = BitmapLoader.loadBitmapDrawable(this.activity.getResources(), DrawableRes.tileNeutral);
        this.startSide = Constants.sideRed;
        this.aiSide = Constants.sideBlue;
        this.turn = Constants.sideRed;
    }

    /**
     * Clears the countdown, spread, end, AI, flip and turn chains. placeHandler and updateHandler
     * are not included; restart clears them separately.
     */
    public void removeAllMessages() {
        countdownHandler.removeMessages(0);
        spreadHandler.removeMessages(0);
        endHandler.removeMessages(0);
        aiHandler.removeMessages(0);
        flipHandler.removeMessages(0);
        turnHandler.removeMessages(0);
    }

    /**
     * Stops every chain of the running game, drops the selection and pending changes, and starts
     * a new game.
     */
    public void restart() {
        removeAllMessages();
        placeHandler.removeMessages(0);
        updateHandler.removeMessages(0);
        // Clearing the queued changes stops a later spreadFrom from replaying flips left over from
        // the old game.
        board.changes.clear();
        if (selectedCell != null) {
            selectedCell.setHighlighted(false);
        }
        selectedCell = null;
        startGame();
    }

    /**
     * Applies a move that landed on (x, y). It stops input and the countdown, clears all cell
     * animations and the hint marks, then calls board.setCell with the side to move on each of the
     * eight neighbours. If that leaves entries in board.changes, FlipHandler plays them starting
     * 10 ms later; otherwise nothing is posted from here.
     */
    public void spreadFrom(int x, int y) {
        this.inputEnabled = false;
        this.countdownHandler.removeMessages(0);
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                this.activity.cellViews[row][col].setAnimation(null);
            }
        }

        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                // Hint-marked views go back to empty, so that only pieces remain on screen when
                // the flips play.
                if (this.activity.cellViews[row][col].state == Constants.stateMarked) {
                    this.activity.cellViews[row][col].setState(Constants.stateEmpty);
                }
            }
        }

        this.board.setCell(x, y + 1, this.turn);
        this.board.setCell(x, y - 1, this.turn);
        this.board.setCell(x + 1, y, this.turn);
        this.board.setCell(x - 1, y, this.turn);
        this.board.setCell(x + 1, y + 1, this.turn);
        this.board.setCell(x + 1, y - 1, this.turn);
        this.board.setCell(x - 1, y + 1, this.turn);
        this.board.setCell(x - 1, y - 1, this.turn);

        if (this.board.changes.size() > 0) {
            this.flipHandler.scheduleNext(10);
        }
    }

    // True when some cell of the given side has a free cell within two steps.
    public boolean canMove(int sideColor) {
        for (int row = 0; row < this.boardSize; row++) {
            for (int col = 0; col < this.boardSize; col++) {
                if (this.board.cells[row][col] == sideColor) {
                    // The window is 5x5 around the piece, so a cell up to two rows and two columns
                    // away counts, and both stateEmpty and stateMarked count as free. A side with
                    // no pieces returns false.
                    int freeCells = 0;
                    for (int dx = -2; dx < 3; dx++) {
                        for (int dy = -2; dy < 3; dy++) {
                            int x = row + dx;
                            int y = col + dy;
                            if (this.board.isInBounds(x, y)
                                    && (this.board.cells[x][y] == Constants.stateEmpty || this.board.cells[x][y] == Constants.stateMarked)) {
                                freeCells++;
                            }
                        }
                    }
                    if (freeCells > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void startGame() {
        // The popup is hidden 10 ms later through the activity's handler.
        this.activity.hidePopupHandler.sendEmptyMessageDelayed(0, 10L);
        // phase is stateOne while playing, stateTwo during the final
        // spread, stateNone once the result shows.
        this.activity.phase = Constants.stateOne;
        this.activity.cellHighlightImage.setVisibility(View.INVISIBLE);
        this.activity.leftGauge.setVisibility(View.INVISIBLE);
        this.activity.rightGauge.setVisibility(View.VISIBLE);
        // The counters start at the starting piece count: 2x2 = 4 on a 6 board, 3x3 = 9 otherwise.
        this.activity.leftCounterUp.setValue(this.boardSize == 6 ? 4 : 9);
        this.activity.leftCounterUp.setVisibility(View.VISIBLE);
        this.activity.leftCounterDown.setVisibility(View.INVISIBLE);
        this.activity.rightCounterUp.setValue(this.boardSize == 6 ? 4 : 9);
        this.activity.rightCounterUp.setVisibility(View.VISIBLE);
        this.activity.rightCounterDown.setVisibility(View.INVISIBLE);
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                this.board.cells[row][col] = Constants.stateEmpty;
                this.activity.cellViews[row][col].reset();
                this.activity.cellViews[row][col].setAnimation(null);
            }
        }

        // Red takes the bottom-right corner block and blue the top-left one. On an 8 board red
        // holds rows and columns 5 to 7, and blue holds 0 to 2.
        if (this.boardSize == 6) {
            this.board.cells[(this.boardSize - 1)][(this.boardSize - 1)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 2)][(this.boardSize - 1)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 1)][(this.boardSize - 2)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 2)][(this.boardSize - 2)] = Constants.sideRed;
            this.board.cells[0][0] = Constants.sideBlue;
            this.board.cells[1][0] = Constants.sideBlue;
            this.board.cells[0][1] = Constants.sideBlue;
            this.board.cells[1][1] = Constants.sideBlue;
        } else {
            this.board.cells[(this.boardSize - 1)][(this.boardSize - 1)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 2)][(this.boardSize - 1)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 3)][(this.boardSize - 1)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 1)][(this.boardSize - 2)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 2)][(this.boardSize - 2)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 3)][(this.boardSize - 2)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 1)][(this.boardSize - 3)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 2)][(this.boardSize - 3)] = Constants.sideRed;
            this.board.cells[(this.boardSize - 3)][(this.boardSize - 3)] = Constants.sideRed;
            this.board.cells[0][0] = Constants.sideBlue;
            this.board.cells[1][0] = Constants.sideBlue;
            this.board.cells[2][0] = Constants.sideBlue;
            this.board.cells[0][1] = Constants.sideBlue;
            this.board.cells[1][1] = Constants.sideBlue;
            this.board.cells[2][1] = Constants.sideBlue;
            this.board.cells[0][2] = Constants.sideBlue;
            this.board.cells[1][2] = Constants.sideBlue;
            this.board.cells[2][2] = Constants.sideBlue;
        }

        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                this.activity.cellViews[row][col].setState(this.board.cells[row][col]);
            }
        }

        if (this.boardSize == 6) {
            // Red's starting pieces pulse because the first turn is red's.
            this.activity.cellViews[(this.boardSize - 1)][(this.boardSize - 1)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 2)][(this.boardSize - 1)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 1)][(this.boardSize - 2)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 2)][(this.boardSize - 2)].startAnimation(activity.pulseAnimation);
        } else {
            this.activity.cellViews[(this.boardSize - 1)][(this.boardSize - 1)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 2)][(this.boardSize - 1)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 3)][(this.boardSize - 1)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 1)][(this.boardSize - 2)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 2)][(this.boardSize - 2)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 3)][(this.boardSize - 2)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 1)][(this.boardSize - 3)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 2)][(this.boardSize - 3)].startAnimation(activity.pulseAnimation);
            this.activity.cellViews[(this.boardSize - 3)][(this.boardSize - 3)].startAnimation(activity.pulseAnimation);
        }

        this.topCells.clear();
        this.bottomCells.clear();
        if (activity.soundOn) {
            MainView.soundManager.playSound(SoundManager.SOUND_START);
        }
        // The first turn is red's whatever startSide holds.
        this.turn = Constants.sideRed;
        if (this.turn == Constants.sideRed) {
            this.activity.cellImage.setBackgroundResource(DrawableRes.indicatorRed);
        } else {
            this.activity.cellImage.setBackgroundResource(DrawableRes.indicatorBlue);
        }
        // reachable is rebuilt from scratch. The contains check works because Point compares by
        // coordinates, so a cell reachable from several pieces is listed once.
        this.board.reachable.clear();
        this.board.reachable.clear();
        this.board.reachableCount = 0;
        // Every free cell within two steps of a piece of the side to move, once each: its first moves.
        for (int row = 0; row < this.boardSize; row++) {
            for (int col = 0; col < this.boardSize; col++) {
                // The piece test sits in the dx loop condition, so cells that do not belong to the
                // side to move skip the offsets entirely.
                for (int dx = -2; dx <= 2 && this.board.cells[row][col] == this.turn; dx++) {
                    for (int dy = -2; dy <= 2; dy++) {
                        Point point = new Point(row + dx, col + dy);
                        if (this.board.isSelectable(point.x, point.y) && !this.board.reachable.contains(point)) {
                            this.board.reachable.add(point);
                        }
                    }
                }
            }
        }
        for (int index = 0; index < this.board.reachable.size(); index++) {
            Point point = (Point) this.board.reachable.get(index);
            // With hints off, the reachable views are still reset to empty.
            if (activity.hintsEnabled) {
                activity.cellViews[point.x][point.y].setState(Constants.stateMarked);
            } else {
                activity.cellViews[point.x][point.y].setState(Constants.stateEmpty);
            }
        }

        this.activity.leftPanelImage.startAnimation(activity.blinkAnimation);
        this.activity.rightPanelImage.setAnimation(null);
        // The left badge and panel belong to red and the right ones to blue. When the computer
        // plays red in MODE_ONE it opens: input stays off and AiHandler runs 400 ms later.
        if (this.activity.gameMode == BacteriaBoardLayout.MODE_ONE) {
            if (this.aiSide == Constants.sideRed) {
                this.inputEnabled = false;
                this.aiHandler.scheduleAi();
                this.activity.leftBadge.setBackgroundResource(DrawableRes.badgeComputer);
                this.activity.rightBadge.setBackgroundResource(DrawableRes.badgePlayer);
            } else {
                this.activity.leftBadge.setBackgroundResource(DrawableRes.badgePlayer);
                this.activity.rightBadge.setBackgroundResource(DrawableRes.badgeComputer);
                this.inputEnabled = true;
            }
        } else {
            this.inputEnabled = true;
        }
        // The countdown restarts from turnTime. idle must be false when the first tick arrives, or
        // the chain stops at once.
        updateTimer(this.turnTime);
        this.idle = false;
        this.countdownHandler.removeMessages(0);
        this.countdownHandler.scheduleTick();
    }

    /**
     * Hands the move to side. It refreshes the counters and the indicator, blinks the mover's
     * panel, pulses the mover's pieces and stops the opponent's. It then schedules the computer or
     * enables input, and restarts the countdown. TurnHandler also calls it with the side that just
     * moved when the opponent is stuck, which repeats all of this for that side.
     */
    public void setTurn(int side) {
        this.turn = side;
        updateCounters();

        if (turn == Constants.sideRed) {
            this.activity.cellImage.setBackgroundResource(DrawableRes.indicatorRed);
        } else {
            this.activity.cellImage.setBackgroundResource(DrawableRes.indicatorBlue);
        }

        if (turn == Constants.sideRed) {
            this.activity.leftPanelImage.startAnimation(activity.blinkAnimation);
            this.activity.rightPanelImage.setAnimation(null);
        }

        if (turn == Constants.sideBlue) {
            this.activity.rightPanelImage.startAnimation(activity.blinkAnimation);
            this.activity.leftPanelImage.setAnimation(null);
        }

        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                if (turn == Constants.sideRed) {
                    if (this.activity.cellViews[row][col].state == Constants.sideBlue) {
                        this.activity.cellViews[row][col].setAnimation(null);
                    }
                    if (this.activity.cellViews[row][col].state == Constants.sideRed) {
                        this.activity.cellViews[row][col].startAnimation(activity.pulseAnimation);
                    }
                }

                if (turn == Constants.sideBlue) {
                    if (this.activity.cellViews[row][col].state == Constants.sideRed) {
                        this.activity.cellViews[row][col].setAnimation(null);
                    }
                    if (this.activity.cellViews[row][col].state == Constants.sideBlue) {
                        this.activity.cellViews[row][col].startAnimation(activity.pulseAnimation);
                    }
                }
            }
        }

        if (this.activity.gameMode == BacteriaBoardLayout.MODE_ONE) {
            // On the computer's turn inputEnabled is left as it was, and the search follows 400 ms
            // later.
            if (turn == aiSide) {
                aiHandler.scheduleAi();
            } else {
                inputEnabled = true;
            }
        } else {
            inputEnabled = true;
        }

        updateTimer(turnTime);
        // Any pending tick is removed before scheduling, so only one countdown chain runs.
        countdownHandler.removeMessages(0);
        countdownHandler.scheduleTick();
    }

    /**
     * Refreshes the counts through board.countPieces: playerOneCount feeds the left (red) counters
     * and playerTwoCount the right ones. The Up view shows values below 10 and the Down view shows
     * the rest; for example 9 uses Up and 12 uses Down.
     */
    public void updateCounters() {
        board.countPieces();
        if (board.playerOneCount < 10) {
            activity.leftCounterUp.setValue(board.playerOneCount);
            activity.leftCounterUp.setVisibility(View.VISIBLE);
            activity.leftCounterDown.setVisibility(View.INVISIBLE);
        } else {
            activity.leftCounterDown.setValue(board.playerOneCount);
            activity.leftCounterDown.setVisibility(View.VISIBLE);
            activity.leftCounterUp.setVisibility(View.INVISIBLE);
        }

        if (board.playerTwoCount < 10) {
            activity.rightCounterUp.setValue(board.playerTwoCount);
            activity.rightCounterUp.setVisibility(View.VISIBLE);
            activity.rightCounterDown.setVisibility(View.INVISIBLE);
        } else {
            activity.rightCounterDown.setValue(board.playerTwoCount);
            activity.rightCounterDown.setVisibility(View.VISIBLE);
            activity.rightCounterUp.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Values below 10 show in leftGauge and the rest in rightGauge. A fresh turn of 10 shows in
     * rightGauge, and the next tick (9) moves the display to leftGauge.
     */
    public void updateTimer(int time) {
        timeLeft = time;
        if (timeLeft < 10) {
            activity.leftGauge.setVisibility(View.VISIBLE);
            activity.rightGauge.setVisibility(View.INVISIBLE);
            activity.leftGauge.setValue(timeLeft);
        } else {
            activity.rightGauge.setVisibility(View.VISIBLE);
            activity.leftGauge.setVisibility(View.INVISIBLE);
            activity.rightGauge.setValue(timeLeft);
        }
    }

    /**
     * Ends the game. It sets idle, stops the countdown, and clears the board views and the
     * counters. It then decides leadingSide from the piece counts and queues the final layout for
     * SpreadHandler, which starts 100 ms later with the phase at stateTwo.
     */
    public void finishGame() {
        int redQueued = 0;
        int blueQueued = 0;
        this.idle = true;
        this.countdownHandler.removeMessages(0);
        updateTimer(0);
        this.activity.cellImage.setBackgroundResource(DrawableRes.indicatorNeutral);
        this.activity.leftPanelImage.setAnimation(null);
        this.activity.rightPanelImage.setAnimation(null);
        this.activity.leftCounterUp.setVisibility(View.INVISIBLE);
        this.activity.leftCounterDown.setVisibility(View.INVISIBLE);
        this.activity.rightCounterUp.setVisibility(View.INVISIBLE);
        this.activity.rightCounterDown.setVisibility(View.INVISIBLE);
        for (int row = 0; row < this.boardSize; row++) {
            for (int col = 0; col < this.boardSize; col++) {
                this.activity.cellViews[row][col].setState(Constants.stateEmpty);
            }
        }
        this.topCells.clear();
        this.bottomCells.clear();
        this.ownedCells.clear();

        this.board.countPieces();
        if (this.board.playerOneCount > this.board.playerTwoCount) {
            this.leadingSide = Constants.sideRed;
        } else if (this.board.playerOneCount < this.board.playerTwoCount) {
            this.leadingSide = Constants.sideBlue;
        } else {
            this.leadingSide = Constants.stateEmpty;
        }

        // Red's count fills cells in row order from (0, 0). With 20 red pieces on an 8 board that
        // is rows 0 and 1 plus (2, 0) to (2, 3). Red's points join ownedCells unless blue leads.
        for (int r = 0; r < this.boardSize; r++) {
            for (int c = 0; c < this.boardSize; c++) {
                if (redQueued < this.board.playerOneCount) {
                    this.topCells.add(new Point(r, c));
                    if (this.leadingSide != Constants.sideBlue) {
                        this.ownedCells.add(new Point(r, c));
                    }
                    redQueued++;
                }
            }
        }

        // Blue fills backwards from the far corner; on a tie both loops add to ownedCells.
        for (int r = this.boardSize - 1; r >= 0; r--) {
            for (int c = this.boardSize - 1; c >= 0; c--) {
                if (blueQueued < this.board.playerTwoCount) {
                    this.bottomCells.add(new Point(r, c));
                    if (this.leadingSide != Constants.sideRed) {
                        this.ownedCells.add(new Point(r, c));
                    }
                    blueQueued++;
                }
            }
        }

        if (activity.soundOn) {
            MainView.soundManager.playSound(SoundManager.SOUND_FINISH);
        }
        this.activity.phase = Constants.stateTwo;
        this.spreadHandler.scheduleSpread();
    }
}
