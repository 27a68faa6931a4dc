/*
 * Holds the state of one game and drives it through message handlers that call back into it.
 * startGame resets the board and views and starts the turn timer; applyMove takes the eight cells
 * around a target for currentColor and starts CellUpdateHandler, after which TurnCheckHandler
 * calls switchColor for the next turn or endGame. In MODE_A the side equal to colorTwo is moved by
 * HintSearchHandler, MoveHandler and HintApplyHandler, and a timeout in TurnTimerHandler moves for
 * whichever side is to play. endGame queues FillHandler, which leads to EndAnimationHandler. The
 * model lives in board.grid, while activity.gridCells holds the views that show it.
 */
package com.weltedor.game2;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltedor.bacteriahd.DrawableRes;
import com.weltedor.bacteriahd.GameScreen;
import com.weltedor.bacteriahd.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

public final class GameController {
    public Board board;
    public GameScreen activity;

    /**
     * Points to paint PLAYER_A during the end-of-game fill: endGame adds them in row order from
     * (0, 0) and FillHandler takes them from the front.
     */
    public ArrayList firstCells;

    /**
     * Points to paint PLAYER_B during the fill, added by endGame backwards from (boardSize-1,
     * boardSize-1).
     */
    public ArrayList secondCells;

    public Drawable firstIcon;

    public Drawable secondIcon;

    public Drawable emptyIcon;

    public int colorOne;

    /**
     * In MODE_A the side equal to colorTwo is moved by HintSearchHandler instead of the player;
     * startGame and switchColor compare it with currentColor.
     */
    public int colorTwo;

    public boolean gameOver = false;

    public boolean started = false;

    /**
     * True before the first startGame and after endGame; while it is set, TurnTimerHandler ends
     * its chain and resume queues no tick.
     */
    public boolean stopped = true;

    public boolean hintShown = false;

    /**
     * Side to move, -1 or 1, so -currentColor is the opponent in hasMove calls and in the scoring
     * handlers.
     */
    public int currentColor = Config.PLAYER_A;

    /**
     * Seconds per turn. With 10, setTimeLeft shows the two-digit view first and switches to the
     * one-digit view at 9.
     */
    public int timeLimit = 10;

    public Cell selectedCell = null;

    /**
     * Drops by one on each TurnTimerHandler tick; at 0 that handler makes a move for the side to
     * move.
     */
    public int secondsLeft;

    /**
     * A 6 board starts with 2 by 2 corner blocks and any other size with 3 by 3 blocks; all loops
     * run 0 to boardSize-1 over grid and gridCells.
     */
    public int boardSize = Config.defaultBoardSize;

    /**
     * Each handler is built with the no-argument Handler constructor, so it binds to the Looper of
     * the thread that creates this controller, and all their callbacks run on that thread.
     */
    public HintSearchHandler hintSearch = new HintSearchHandler(this);

    public MoveHandler moveHandler = new MoveHandler(this);

    public HintApplyHandler hintApply = new HintApplyHandler(this);

    Random random = new Random(System.currentTimeMillis());

    public CellUpdateHandler cellUpdater = new CellUpdateHandler(this);

    public TurnCheckHandler turnChecker = new TurnCheckHandler(this);

    /**
     * applyMove, a timeout and a computer opening clear this. startGame and switchColor set it
     * again, but only for a side that the hint search does not play.
     */
    public boolean inputEnabled = true;

    /**
     * Points whose views pulse in EndAnimationHandler: the leader's cells, or both sides' cells on
     * a tie.
     */
    ArrayList winningCells = new ArrayList();

    public FillHandler fillHandler = new FillHandler(this);

    public EndAnimationHandler endHandler = new EndAnimationHandler(this);

    public TurnTimerHandler timerHandler = new TurnTimerHandler(this);


    /**
     * Loads the three piece drawables from the activity's resources and sets colorOne to PLAYER_A
     * and colorTwo to PLAYER_B; board is not assigned here, so it has to be set before startGame
     * or any handler runs.
     */
    public GameController(GameScreen activity) {
        this.activity = activity;
        firstCells = new ArrayList();
        secondCells = new ArrayList();
        firstIcon = BitmapLoader.loadScaledDrawable(this.activity.getResources(), DrawableRes.f);
        secondIcon = BitmapLoader.loadScaledDrawable(this.activity.getResources(), DrawableRes.bo);
        emptyIcon = BitmapLoader.loadScaledDrawable(this.activity.getResources(), DrawableRes.bd);
        colorOne = Config.PLAYER_A;
        colorTwo = Config.PLAYER_B;
        currentColor = Config.PLAYER_A;
    }

    /**
     * Drops the pending message of six handlers; moveHandler and hintApply are not among them, so
     * startGame removes those on its own.
     */
    public final void stopTimers() {
        timerHandler.removeMessages(0);
        fillHandler.removeMessages(0);
        endHandler.removeMessages(0);
        hintSearch.removeMessages(0);
        cellUpdater.removeMessages(0);
        turnChecker.removeMessages(0);
    }

    /**
     * Turns off input and the countdown, clears cell animations and highlighted targets on the
     * views, then calls board.setCell with currentColor on the eight cells around (x, y). The
     * redraw chain starts only when that leaves entries in board.changedCells.
     */
    public final void applyMove(int x, int y) {
        inputEnabled = false;
        timerHandler.removeMessages(0);
        int i = 0;
        int j = 0;
        // Stops the pulse that switchColor started on the mover's pieces.
        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                this.activity.gridCells[i][j].setAnimation(null);
            }
        }

        // Targets drawn as HIGHLIGHTED are reset to EMPTY on the views before the captured cells
        // redraw.
        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                if (this.activity.gridCells[i][j].state == Config.HIGHLIGHTED) {
                    this.activity.gridCells[i][j].setState(Config.EMPTY);
                }
            }
        }

        // take over all eight neighbours of the target cell
        Board b = board;
        // Offsets are not bounds-checked here: at x = 0, x - 1 = -1 goes to setCell as is.
        int state = currentColor;
        b.setCell(x, y + 1, state);
        b.setCell(x, y - 1, state);
        b.setCell(x + 1, y, state);
        b.setCell(x - 1, y, state);
        b.setCell(x + 1, y + 1, state);
        b.setCell(x + 1, y - 1, state);
        b.setCell(x - 1, y + 1, state);
        b.setCell(x - 1, y - 1, state);

        // CellUpdateHandler starts 10 ms later and leads to the turn check once its list is
        // drained.
        if (board.changedCells.size() > 0) {
            cellUpdater.scheduleNext(10);
        }


    }

    /**
     * Returns true as soon as any piece of color has an in-bounds EMPTY or HIGHLIGHTED cell in the
     * 5 by 5 square centred on it, the same reach the move search uses; a piece at (0, 0) only
     * looks at (0..2, 0..2).
     */
    public final boolean hasMove(int color) {
        for (int y = 0; y < boardSize; y++) {
            for (int x = 0; x < boardSize; x++) {
                if (board.grid[x][y] == color) {
                    int result = 0;
                    for (int i = -2; i < 3; i++) {
                        for (int j = -2; j < 3; j++) {
                            int nx = x + i;
                            int ny = y + j;
                            int state;
                            if (board.isInBounds(nx, ny)) {
                                state = board.grid[nx][ny];
                                if ((state == Config.EMPTY || state == Config.HIGHLIGHTED)) {
                                    result += 1;
                                }
                            }

                        }
                    }

                    if (result > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Resets model and views for a new game with PLAYER_A to move, draws that side's first
     * targets, gives the first turn to the search when it plays PLAYER_A in MODE_A, and starts the
     * countdown at timeLimit.
     */
    public final void startGame() {
        // The old game's selection, changed cells and every queued step of its move chain go first.
        stopTimers();
        moveHandler.removeMessages(0);
        hintApply.removeMessages(0);
        selectedCell = null;
        board.changedCells.clear();
        long delay = 10;
        this.activity.hideAdTask.sendEmptyMessageDelayed(0, delay);
        activity.gameState = Config.STATE_RUNNING;

        this.activity.highlightImage.setVisibility(View.INVISIBLE);
        this.activity.rightSlider.setVisibility(View.INVISIBLE);

        this.activity.rightSliderTwo.setVisibility(View.VISIBLE);

        // The counters start at the size of one side's starting block, 4 on a 6 board and 9
        // otherwise; both are below 10, so the one-digit views are shown.
        this.activity.leftCounter.setValue(boardSize == 6 ? 4 : 9);
        this.activity.leftCounter.setVisibility(View.VISIBLE);
        this.activity.leftCounterTwo.setVisibility(View.INVISIBLE);
        this.activity.rightCounter.setValue(boardSize == 6 ? 4 : 9);
        this.activity.rightCounter.setVisibility(View.VISIBLE);
        this.activity.rightCounterTwo.setVisibility(View.INVISIBLE);

        int i = 0;
        int j = 0;

        // Clearing each view's animation also stops any pulse left from the previous game's end.
        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                board.grid[i][j] = Config.EMPTY;
                this.activity.gridCells[i][j].reset();
                this.activity.gridCells[i][j].setAnimation(null);
            }
        }

        // PLAYER_A takes the bottom-right corner block and PLAYER_B the top-left one; on an 8
        // board that is indexes 5 to 7 and 0 to 2 in both coordinates.
        if (boardSize == 6) {
            board.grid[boardSize - 1][boardSize - 1] = Config.PLAYER_A;
            board.grid[boardSize - 2][boardSize - 1] = Config.PLAYER_A;
            board.grid[boardSize - 1][boardSize - 2] = Config.PLAYER_A;
            board.grid[boardSize - 2][boardSize - 2] = Config.PLAYER_A;

            /* top left */
            board.grid[0][0] = Config.PLAYER_B;
            board.grid[1][0] = Config.PLAYER_B;
            board.grid[0][1] = Config.PLAYER_B;
            board.grid[1][1] = Config.PLAYER_B;
        } else {
            board.grid[boardSize - 1][boardSize - 1] = Config.PLAYER_A;
            board.grid[boardSize - 2][boardSize - 1] = Config.PLAYER_A;
            board.grid[boardSize - 3][boardSize - 1] = Config.PLAYER_A;

            board.grid[boardSize - 1][boardSize - 2] = Config.PLAYER_A;
            board.grid[boardSize - 2][boardSize - 2] = Config.PLAYER_A;
            board.grid[boardSize - 3][boardSize - 2] = Config.PLAYER_A;

            board.grid[boardSize - 1][boardSize - 3] = Config.PLAYER_A;
            board.grid[boardSize - 2][boardSize - 3] = Config.PLAYER_A;
            board.grid[boardSize - 3][boardSize - 3] = Config.PLAYER_A;


			/* top left */
            board.grid[0][0] = Config.PLAYER_B;
            board.grid[1][0] = Config.PLAYER_B;
            board.grid[2][0] = Config.PLAYER_B;

            board.grid[0][1] = Config.PLAYER_B;
            board.grid[1][1] = Config.PLAYER_B;
            board.grid[2][1] = Config.PLAYER_B;

            board.grid[0][2] = Config.PLAYER_B;
            board.grid[1][2] = Config.PLAYER_B;
            board.grid[2][2] = Config.PLAYER_B;
        }

        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                this.activity.gridCells[i][j].setState(board.grid[i][j]);
            }
        }


        // The PLAYER_A starting cells pulse, since PLAYER_A moves first.
        if (boardSize == 6) {
            this.activity.gridCells[boardSize - 1][boardSize - 1].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 2][boardSize - 1].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 1][boardSize - 2].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 2][boardSize - 2].startAnimation(this.activity.fadeOutAnim);
        } else {
            this.activity.gridCells[boardSize - 1][boardSize - 1].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 2][boardSize - 1].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 3][boardSize - 1].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 1][boardSize - 2].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 2][boardSize - 2].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 3][boardSize - 2].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 1][boardSize - 3].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 2][boardSize - 3].startAnimation(this.activity.fadeOutAnim);
            this.activity.gridCells[boardSize - 3][boardSize - 3].startAnimation(this.activity.fadeOutAnim);
        }

        /* clear animation lists */
        firstCells.clear();
        secondCells.clear();

        if (activity.soundEnabled) {
            SoundPlayer.play(SoundPlayer.soundSlot6);
        }

        // PLAYER_A always opens, which the counters, pulse and tile animation in this method
        // assume.
        currentColor = Config.PLAYER_A;

        if (currentColor == Config.PLAYER_A) {
            this.activity.bottomImage.setBackgroundResource(DrawableRes.bf);
        } else {
            this.activity.bottomImage.setBackgroundResource(DrawableRes.bh);
        }

        board.reachable.clear();
        // clear the move targets
        board.clearReachable(currentColor);
        // Every open cell within two steps of a piece of the side to move, once each: its first moves.
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                for (int dx = -2; dx <= 2 && board.grid[row][col] == currentColor; dx++) {
                    for (int dy = -2; dy <= 2; dy++) {
                        Point point = new Point(row + dx, col + dy);
                        if (board.isOpen(point.x, point.y) && !board.reachable.contains(point)) {
                            board.reachable.add(point);
                        }
                    }
                }
            }
        }

        // draw the available moves
        for (i = 0; i < board.reachable.size(); i++) {
            Point p = (Point) board.reachable.get(i);
            // Only the views are set here; board.grid is not written in this loop.
            if (this.activity.showTargets) {
                this.activity.gridCells[p.x][p.y].setState(Config.HIGHLIGHTED);
            } else {
                this.activity.gridCells[p.x][p.y].setState(Config.EMPTY);
            }
        }

        // The left tile pulses for PLAYER_A's turn, as in switchColor.
        this.activity.leftTileImage.startAnimation(this.activity.fadeInAnim);
        this.activity.rightTileImage.setAnimation(null);

        // When the search plays PLAYER_A it gets the first move after 400 ms and input stays off;
        // the two button backgrounds trade places between the branches.
        if (this.activity.currentMode == GameScreen.MODE_A) {
            if (colorTwo == Config.PLAYER_A) {
                hintSearch.scheduleSearch();
                inputEnabled = false;
                this.activity.leftButtonImage.setBackgroundResource(DrawableRes.bk);
                this.activity.rightButtonImage.setBackgroundResource(DrawableRes.bl);
            } else {
                this.activity.leftButtonImage.setBackgroundResource(DrawableRes.bl);
                this.activity.rightButtonImage.setBackgroundResource(DrawableRes.bk);
                inputEnabled = true;
            }
        } else {
            inputEnabled = true;
        }

        // Shows the full time, marks the game as running for the timer and starts a single tick
        // chain, one second per step.
        setTimeLeft(timeLimit);
        stopped = false;
        timerHandler.removeMessages(0);
        timerHandler.scheduleTick();
    }


    /**
     * Gives the turn to color, which TurnCheckHandler passes as the opponent or, when the opponent
     * cannot move, as the same side again. It refreshes counters and images, makes that side's
     * pieces pulse, lets the search move for colorTwo in MODE_A and restarts the countdown at
     * timeLimit.
     */
    public final void switchColor(int color) {
        currentColor = color;

        updateCounts();

        if (currentColor == Config.PLAYER_A) {
            this.activity.bottomImage.setBackgroundResource(DrawableRes.bf);
        } else {
            this.activity.bottomImage.setBackgroundResource(DrawableRes.bh);
        }

        if (currentColor == Config.PLAYER_A) {
            this.activity.leftTileImage.startAnimation(this.activity.fadeInAnim);
            this.activity.rightTileImage.setAnimation(null);
        }

        if (currentColor == Config.PLAYER_B) {
            this.activity.rightTileImage.startAnimation(this.activity.fadeInAnim);
            this.activity.leftTileImage.setAnimation(null);
        }

        int i = 0;
        int j = 0;

        // Pieces of the other side stop pulsing and pieces of the side to move start; HIGHLIGHTED
        // and EMPTY views are left as they are.
        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                if (currentColor == Config.PLAYER_A) {
                    if (this.activity.gridCells[i][j].state == Config.PLAYER_B) {
                        this.activity.gridCells[i][j].setAnimation(null);
                    }

                    if (this.activity.gridCells[i][j].state == Config.PLAYER_A) {
                        this.activity.gridCells[i][j].startAnimation(this.activity.fadeOutAnim);
                    }
                }

                if (currentColor == Config.PLAYER_B) {
                    if (this.activity.gridCells[i][j].state == Config.PLAYER_A) {
                        this.activity.gridCells[i][j].setAnimation(null);
                    }

                    if (this.activity.gridCells[i][j].state == Config.PLAYER_B) {
                        this.activity.gridCells[i][j].startAnimation(this.activity.fadeOutAnim);
                    }
                }
            }
        }

        if (activity.currentMode == GameScreen.MODE_A) {
            // inputEnabled is not touched when the search plays, so it keeps the value the
            // previous move left, false after applyMove or a timeout.
            if (currentColor == colorTwo) {
                hintSearch.scheduleSearch();
            } else {
                inputEnabled = true;
            }
        } else {
            inputEnabled = true;
        }

        // The pending tick is removed before scheduling so the previous turn's chain does not run
        // alongside the new one.
        setTimeLeft(timeLimit);
        timerHandler.removeMessages(0);
        timerHandler.scheduleTick();
    }

    /**
     * Recounts the pieces and shows blackCount on the left and whiteCount on the right, each on
     * the one-digit view below 10 and the two-digit view from 10 on, hiding the other; 12 uses the
     * two-digit view, 9 the one-digit one.
     */
    public final void updateCounts() {
        board.countMarkers();
        if (board.blackCount < 10) {
            this.activity.leftCounter.setValue(board.blackCount);
            this.activity.leftCounter.setVisibility(View.VISIBLE);
            this.activity.leftCounterTwo.setVisibility(View.INVISIBLE);
        } else {
            this.activity.leftCounterTwo.setValue(board.blackCount);
            this.activity.leftCounterTwo.setVisibility(View.VISIBLE);
            this.activity.leftCounter.setVisibility(View.INVISIBLE);
        }

        if (board.whiteCount < 10) {
            this.activity.rightCounter.setValue(board.whiteCount);
            this.activity.rightCounter.setVisibility(View.VISIBLE);
            this.activity.rightCounterTwo.setVisibility(View.INVISIBLE);
        } else {
            this.activity.rightCounterTwo.setValue(board.whiteCount);
            this.activity.rightCounterTwo.setVisibility(View.VISIBLE);
            this.activity.rightCounter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Values below 10 use the one-digit rightSlider and larger values the two-digit
     * rightSliderTwo, so 12 shows both digits and 9 shows one.
     */
    public final void setTimeLeft(int seconds) {
        secondsLeft = seconds;

        if (secondsLeft < 10) {
            this.activity.rightSlider.setVisibility(View.VISIBLE);
            this.activity.rightSliderTwo.setVisibility(View.INVISIBLE);
            this.activity.rightSlider.setValue(secondsLeft);
        } else {

            this.activity.rightSliderTwo.setVisibility(View.VISIBLE);
            this.activity.rightSlider.setVisibility(View.INVISIBLE);
            this.activity.rightSliderTwo.setValue(secondsLeft);
        }
    }

    /**
     * Stops the countdown, blanks every view, then decides the leader from the counts and builds
     * the fill lists: blackCount points from (0, 0) forward and whiteCount points from the
     * opposite corner backward. On an 8 board with counts 40 and 24 the two runs meet exactly,
     * since 40 + 24 = 64; with fewer pieces the middle cells stay empty.
     */
    public final void endGame() {
        int i, first, second;
        stopped = true;

        timerHandler.removeMessages(0);

        // setTimeLeft(0) leaves the one-digit slider showing 0.
        setTimeLeft(0);

        this.activity.bottomImage.setBackgroundResource(DrawableRes.bg);

        this.activity.leftTileImage.setAnimation(null);
        this.activity.rightTileImage.setAnimation(null);

        this.activity.leftCounter.setVisibility(View.INVISIBLE);
        this.activity.leftCounterTwo.setVisibility(View.INVISIBLE);

        this.activity.rightCounter.setVisibility(View.INVISIBLE);
        this.activity.rightCounterTwo.setVisibility(View.INVISIBLE);

        int j = 0;

        // Only the views are cleared; board.grid keeps the final position, which countMarkers
        // reads just below.
        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                this.activity.gridCells[i][j].setState(Config.EMPTY);
            }
        }

        firstCells.clear();
        secondCells.clear();
        winningCells.clear();

        board.countMarkers();

        // A tie sets leader to EMPTY, which adds both sides' points to winningCells below.
        if (board.blackCount > board.whiteCount) {
            leader = Config.PLAYER_A;
        } else if (board.blackCount < board.whiteCount) {
            leader = Config.PLAYER_B;
        } else {
            leader = Config.EMPTY;
        }


        first = 0;
        second = 0;

        for (i = 0; i < boardSize; i++) {
            for (j = 0; j < boardSize; j++) {
                // The loop keeps scanning after the count is reached but adds nothing more, so at
                // most blackCount points are added.
                if (first < board.blackCount) {
                    firstCells.add(new Point(i, j));
                    if (leader != Config.PLAYER_B) {
                        winningCells.add(new Point(i, j));
                    }
                    first++;
                }
            }
        }

        // Counting down from the last row and column places PLAYER_B's run in the corner opposite
        // PLAYER_A's.
        for (i = boardSize - 1; i >= 0; i--) {
            for (j = boardSize - 1; j >= 0; j--) {
                if (second < board.whiteCount) {
                    secondCells.add(new Point(i, j));
                    if (leader != Config.PLAYER_A) {
                        winningCells.add(new Point(i, j));
                    }
                    second++;
                }
            }
        }

        if (activity.soundEnabled) {
            SoundPlayer.play(SoundPlayer.soundSlot0);
        }

        // STATE_OVER holds until EndAnimationHandler sets STATE_IDLE.
        activity.gameState = Config.STATE_OVER;

        // The fill starts 100 ms later.
        fillHandler.scheduleFill();
    }

    /**
     * PLAYER_A, PLAYER_B or EMPTY for a tie, set by endGame and read by EndAnimationHandler.
     */
    public int leader;
}
