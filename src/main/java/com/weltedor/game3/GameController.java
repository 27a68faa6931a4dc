/*
 * Holds one round's shared state: the board, the side to move, the countdown, and the input and
 * stopped flags. It also wires up eight delayed message handlers that all read and write that
 * state. initializeGame must run first, since it creates the Board and links it back here;
 * startNewGame then lays out the starting pieces and starts the countdown. flipAround hands
 * captured cells to FlipHandler, which passes control to TurnHandler. TurnHandler either calls
 * setTurn, which restarts the countdown or queues the computer, or prepareScoring, which starts
 * the SpawnHandler fill and then the ResultHandler display. stopTimers and update cancel the
 * pending steps.
 */
package com.weltedor.game3;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.weltedor.bacteriald.BacteriaGameView;
import com.weltedor.bacteriald.DrawableIds;
import com.weltedor.bacteriald.SoundManager;

import java.util.ArrayList;
import java.util.Random;
import android.view.View;

/**
 * Game controller. It holds the board state and drives the view's tiles, gauges, icons and
 * sound effects through a set of delayed message handlers.
 */
public final class GameController {

    /**
     * View whose tiles, gauges and icons this controller updates.
     */
    public BacteriaGameView activity;

    /**
     * Definition of the game board.
     */
    public Board board;

    /**
     * Points still to be filled with each player's colour during the scoring animation.
     */
    public ArrayList playerOnePoints;
    public ArrayList playerTwoPoints;

    /**
     * Sides assigned to the first and second player; in the primary mode the computer moves
     * for the second one.
     */
    public int firstPlayer;
    public int secondPlayer;

    /**
     * Seconds left in the current turn, shown on the gauge.
     */
    public int countdown;

    /**
     * Whether the player may currently make a move.
     */
    public boolean inputEnabled;

    /**
     * Whether no game is in progress.
     */
    public boolean stopped;

    /**
     * Accounting variable for storing the result (winner if any) of the last completed round.
     */
    public int roundResult;

    /**
     * Cells per edge, starting at GameConfig.sizeLarge. startNewGame lays out 2x2 starting blocks
     * when this is 6 and 3x3 blocks in opposite corners for any other size.
     */
    public int boardSize;

    public Drawable tileIcon;
    public Drawable tileIconAlt;
    public Drawable tileIconThird;

    public boolean locked;

    public boolean hintShown;

    /**
     * Side to move, PLAYER_ONE (-1) or PLAYER_TWO (1). Because the two are negatives of each
     * other, -turn is always the opponent, which TurnHandler and both move pickers rely on.
     */
    public int turn;
    /**
     * Seconds each turn starts with; it is 10 until initializeGame copies the view's gameTime.
     */
    public int startCount;

    public BoardCell selectedCell;
    public boolean hasHints;

    Random random;

    /**
     * Cells ResultHandler animates after the fill, built by prepareScoring: the winner's cells, or
     * both sides' cells on a draw.
     */
    ArrayList animPoints;

    public GameController(BacteriaGameView activity) {
        animPoints = new ArrayList();
        inputEnabled = true;
        locked = false;
        hintShown = false;
        stopped = true;
        hasHints = false;
        turn = GameConfig.PLAYER_ONE;
        startCount = 10;
        selectedCell = null;
        boardSize = GameConfig.sizeLarge;

        // Every handler keeps a reference to this controller, so all of them see the same board
        // and flags.
        aiHandler = new AiHandler(this);
        placeHandler = new PlaceHandler(this);
        releaseHandler = new ReleaseHandler(this);
        spawnHandler = new SpawnHandler(this);
        random = new Random(System.currentTimeMillis());
        flipHandler = new FlipHandler(this);
        turnHandler = new TurnHandler(this);
        resultHandler = new ResultHandler(this);
        countdownHandler = new CountdownHandler(this);

        this.activity = activity;
        playerOnePoints = new ArrayList();
        playerTwoPoints = new ArrayList();
        tileIcon = BitmapUtils.loadScaledDrawable(this.activity.getResources(), DrawableIds.TILE_ICON);
        tileIconAlt = BitmapUtils.loadScaledDrawable(this.activity.getResources(), DrawableIds.TILE_ICON_ALT);
        tileIconThird = BitmapUtils.loadScaledDrawable(this.activity.getResources(), DrawableIds.TILE_ICON_THIRD);
        // The human takes PLAYER_ONE and the computer PLAYER_TWO by default, so in the primary
        // mode the human moves first.
        firstPlayer = GameConfig.PLAYER_ONE;
        secondPlayer = GameConfig.PLAYER_TWO;
        turn = GameConfig.PLAYER_ONE;
    }

    public AiHandler aiHandler;
    public PlaceHandler placeHandler;
    public ReleaseHandler releaseHandler;
    public SpawnHandler spawnHandler;
    public FlipHandler flipHandler;
    public TurnHandler turnHandler;
    public ResultHandler resultHandler;
    public CountdownHandler countdownHandler;
    
    /**
     * Cancels queued ticks, fills, results, computer choices, flips and turn checks. The place and
     * release steps of a computer move are not included here, which is why update removes them
     * separately.
     */
    public void stopTimers() {
        countdownHandler.removeMessages(0);
        spawnHandler.removeMessages(0);
        resultHandler.removeMessages(0);
        aiHandler.removeMessages(0);
        flipHandler.removeMessages(0);
        turnHandler.removeMessages(0);
    }

    /**
     * Converts the eight neighbours of (row, col) to the side whose turn it is. Input and the
     * countdown stay off until the turn check picks the next side.
     */
    public void flipAround(int row, int col) {
        // Switching input off and dropping ticks keeps both the player and the timeout from moving
        // while the flips play; setTurn restarts the countdown afterwards.
        inputEnabled = false;
        countdownHandler.removeMessages(0);
        for (int k = 0; k < boardSize; k++) {
            for (int l = 0; l < boardSize; l++) {
                activity.tiles[k][l].setAnimation(null);
            }
        }

        // Only the tiles lose their move hints here; this loop does not touch board.cells.
        for (int k = 0; k < boardSize; k++) {
            for (int l = 0; l < boardSize; l++) {
                if (activity.tiles[k][l].state == GameConfig.MARKED) {
                    activity.tiles[k][l].setState(GameConfig.EMPTY);
                }
            }
        }

        // Edge cells pass off-board coordinates, for example col - 1 = -1 when col is 0. Which of
        // the eight cells actually change is left to Board.setCell, and the check below reads
        // board.changes after these calls to decide whether a flip animation is due.
        board.setCell(row, col + 1, turn);
        board.setCell(row, col - 1, turn);
        board.setCell(row + 1, col, turn);
        board.setCell(row - 1, col, turn);
        board.setCell(row + 1, col + 1, turn);
        board.setCell(row + 1, col - 1, turn);
        board.setCell(row - 1, col + 1, turn);
        board.setCell(row - 1, col - 1, turn);
        if (board.changes.size() > 0)
        {
            flipHandler.scheduleFlip(10);
        }
    }

    /**
     * Returns true if any piece of the side has an empty or marked cell within two steps on both
     * axes. That 5x5 window covers both clone moves and jumps. A side with no pieces always
     * returns false.
     */
    public boolean canMove(int side) {
        // For a corner piece at (0,0) the window clips to the 3x3 corner block, so at most 8 cells
        // are candidates. The piece's own cell never counts, because it holds side.
        int maxDelta = 2;
        for (int k = 0; k < boardSize; k++) {
            for (int l = 0; l < boardSize; l++) {
                if (board.cells[k][l] != side) {
                    continue;
                }

                int freeCells = 0;
                for (int dRow = -maxDelta; dRow < maxDelta + 1; dRow++) {
                    for (int dCol = -maxDelta; dCol < maxDelta + 1; dCol++) {
                        int row = k + dRow;
                        int col = l + dCol;
                        if (board.isOnBoard(row, col) && (board.cells[row][col] == GameConfig.EMPTY || board.cells[row][col] == GameConfig.MARKED)) {
                            freeCells++;
                        }
                    }
                }

                // The first piece with any free cell ends the search.
                if (freeCells > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the board and starts the first game with the saved turn time.
     */
    public void initializeGame() {
        board = new Board();
        // AiHandler and CountdownHandler read turn and boardSize through board.game, so this
        // back-link must be set before any of them runs.
        board.game = this;
        // The turn time is taken from the view once here; later restarts through update reuse it.
        startCount = activity.gameTime;
        startNewGame();
    }

    /**
     * Restarts the round, dropping any pending timer, computer move, selection and change list.
     */
    public void update() {
        stopTimers();
        // A pending computer move would otherwise select and move a piece on the freshly laid-out
        // board.
        placeHandler.removeMessages(0);
        releaseHandler.removeMessages(0);
        selectedCell = null;
        // Old entries would otherwise be flipped onto the new board by FlipHandler.
        board.changes.clear();
        startNewGame();
    }

    /**
     * Resets every cell and tile, places the starting blocks, shows the first side's move hints
     * and starts the countdown. The board must already exist, so initializeGame or update is the
     * entry point.
     */
    public void startNewGame() {
        activity.stateHandler.sendEmptyMessageDelayed(0, 10L);
        // spawnLimit marks the phase: STATE_ONE during play, STATE_TWO from prepareScoring through
        // the fill, and STATE_NONE once ResultHandler has shown the result.
        activity.spawnLimit = GameConfig.STATE_ONE;
        activity.overlayImageB.setVisibility(View.INVISIBLE);
        activity.smallGauge.setVisibility(View.INVISIBLE);
        activity.largeGauge.setVisibility(View.VISIBLE);
        // Each counter starts at the size of one starting block: 4 on a 6-wide board, 9 otherwise.
        activity.smallDownControl.setValue(boardSize == 6 ? 4 : 9);
        activity.smallDownControl.setVisibility(View.VISIBLE);
        activity.largeDownControl.setVisibility(View.INVISIBLE);
        activity.smallUpControl.setValue(boardSize == 6 ? 4 : 9);
        activity.smallUpControl.setVisibility(View.VISIBLE);
        activity.largeUpControl.setVisibility(View.INVISIBLE);
        for (int i = 0; i < boardSize; i++) {
            for (int k = 0; k < boardSize; k++) {
                board.cells[i][k] = GameConfig.EMPTY;
                activity.tiles[i][k].reset();
                activity.tiles[i][k].setAnimation(null);
            }
        }

        // PLAYER_ONE takes the bottom-right corner and PLAYER_TWO the top-left; on the 8-wide
        // board that is rows and columns 5 to 7 against 0 to 2.
        if (boardSize == 6) {
            board.cells[boardSize - 1][boardSize - 1] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 2][boardSize - 1] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 1][boardSize - 2] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 2][boardSize - 2] = GameConfig.PLAYER_ONE;
            board.cells[0][0] = GameConfig.PLAYER_TWO;
            board.cells[1][0] = GameConfig.PLAYER_TWO;
            board.cells[0][1] = GameConfig.PLAYER_TWO;
            board.cells[1][1] = GameConfig.PLAYER_TWO;
        } else {
            board.cells[boardSize - 1][boardSize - 1] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 2][boardSize - 1] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 3][boardSize - 1] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 1][boardSize - 2] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 2][boardSize - 2] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 3][boardSize - 2] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 1][boardSize - 3] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 2][boardSize - 3] = GameConfig.PLAYER_ONE;
            board.cells[boardSize - 3][boardSize - 3] = GameConfig.PLAYER_ONE;
            board.cells[0][0] = GameConfig.PLAYER_TWO;
            board.cells[1][0] = GameConfig.PLAYER_TWO;
            board.cells[2][0] = GameConfig.PLAYER_TWO;
            board.cells[0][1] = GameConfig.PLAYER_TWO;
            board.cells[1][1] = GameConfig.PLAYER_TWO;
            board.cells[2][1] = GameConfig.PLAYER_TWO;
            board.cells[0][2] = GameConfig.PLAYER_TWO;
            board.cells[1][2] = GameConfig.PLAYER_TWO;
            board.cells[2][2] = GameConfig.PLAYER_TWO;
        }
        for (int j = 0; j < boardSize; j++) {
            for (int l = 0; l < boardSize; l++) {
                activity.tiles[j][l].setState(board.cells[j][l]);
            }

        }
        // Only PLAYER_ONE's starting pieces pulse, because turn is set to PLAYER_ONE below and
        // setTurn animates the side to move's pieces the same way.
        if (boardSize == 6) {
            activity.tiles[boardSize - 1][boardSize - 1].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 2][boardSize - 1].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 1][boardSize - 2].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 2][boardSize - 2].startAnimation(activity.animationOut);
        } else {
            activity.tiles[boardSize - 1][boardSize - 1].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 2][boardSize - 1].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 3][boardSize - 1].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 1][boardSize - 2].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 2][boardSize - 2].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 3][boardSize - 2].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 1][boardSize - 3].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 2][boardSize - 3].startAnimation(activity.animationOut);
            activity.tiles[boardSize - 3][boardSize - 3].startAnimation(activity.animationOut);
        }
        playerOnePoints.clear();
        playerTwoPoints.clear();
        if (activity.soundOn) {
            SoundManager.play(SoundManager.SOUND_6);
        }
        turn = GameConfig.PLAYER_ONE;
        if (turn == GameConfig.PLAYER_ONE) {
            activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_PLAYER_ONE);
        } else {
            activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_PLAYER_TWO);
        }

        board.reachable.clear();
        
        board.reachable.clear();
        board.moveCount = 0;
        // Every empty cell within two steps of a piece of the side to move, once each: its first
        // moves.
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                for (int dRow = -2; dRow <= 2 && board.cells[row][col] == turn; dRow++) {
                    for (int dCol = -2; dCol <= 2; dCol++) {
                        // android.graphics.Point compares by coordinates, so contains catches a
                        // cell already reached from another piece.
                        Point point = new Point(row + dRow, col + dCol);
                        if (board.isFree(point.x, point.y) && !board.reachable.contains(point)) {
                            board.reachable.add(point);
                        }
                    }
                }
            }
        }

        for(int i = 0; i < board.reachable.size(); i++) {
            Point point = (Point)board.reachable.get(i);
            // Hints appear only while the view's restartEnabled flag is set; otherwise the
            // reachable cells are drawn empty.
            if (activity.restartEnabled) {
                activity.tiles[point.x][point.y].setState(GameConfig.MARKED);
            } else {
                activity.tiles[point.x][point.y].setState(GameConfig.EMPTY);
            }
        }

        activity.iconLeft.startAnimation(activity.animationIn);
        activity.iconRight.setAnimation(null);
        // In the primary mode the computer plays secondPlayer. It moves first only if secondPlayer
        // is PLAYER_ONE; otherwise the human gets input.
        if (activity.currentMode == BacteriaGameView.MODE_PRIMARY) {
            if (secondPlayer == GameConfig.PLAYER_ONE) 
            {
                inputEnabled = false;
                aiHandler.scheduleAi();
                activity.toggleLeft.setBackgroundResource(DrawableIds.TOGGLE_ON);
                activity.toggleRight.setBackgroundResource(DrawableIds.TOGGLE_OFF);
            } else {
                activity.toggleLeft.setBackgroundResource(DrawableIds.TOGGLE_OFF);
                activity.toggleRight.setBackgroundResource(DrawableIds.TOGGLE_ON);
                inputEnabled = true;
            }
        } else {
            inputEnabled = true;
        }
        // stopped must become false before the ticks run, or CountdownHandler drops each one.
        // Removing message 0 first keeps a single tick chain after a restart.
        setCountdown(startCount);
        stopped = false;
        countdownHandler.removeMessages(0);
        countdownHandler.scheduleTick();
    }

    /**
     * side may equal the current turn when the opponent has no move, in which case the same
     * side moves again.
     */
    public void setTurn(int side) {
        turn = side;
        // Counters are refreshed on every turn change, after FlipHandler has shown the board's new
        // values.
        updateCounters();
        if (turn == GameConfig.PLAYER_ONE) {
            activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_PLAYER_ONE);
        } else {
            activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_PLAYER_TWO);
        }
        if (turn == GameConfig.PLAYER_ONE) {
            activity.iconLeft.startAnimation(activity.animationIn);
            activity.iconRight.setAnimation(null);
        }
        if (turn == GameConfig.PLAYER_TWO) {
            activity.iconRight.startAnimation(activity.animationIn);
            activity.iconLeft.setAnimation(null);
        }
        // Pieces of the side to move start pulsing and the other side's pieces stop; empty and
        // marked tiles are left as they are.
        for (int k = 0; k < boardSize; k++) {
            for (int l = 0; l < boardSize; l++) {
                if (turn == GameConfig.PLAYER_ONE) {
                    if (activity.tiles[k][l].state == GameConfig.PLAYER_TWO) {
                        activity.tiles[k][l].setAnimation(null);
                    }
                    if (activity.tiles[k][l].state == GameConfig.PLAYER_ONE) {
                        activity.tiles[k][l].startAnimation(activity.animationOut);
                    }
                }
                if (turn == GameConfig.PLAYER_TWO) {
                    if (activity.tiles[k][l].state == GameConfig.PLAYER_ONE) {
                        activity.tiles[k][l].setAnimation(null);
                    }
                    if (activity.tiles[k][l].state == GameConfig.PLAYER_TWO) {
                        activity.tiles[k][l].startAnimation(activity.animationOut);
                    }
                }
            }
        }

        if (activity.currentMode == BacteriaGameView.MODE_PRIMARY)
        {
            // On the computer's turn inputEnabled is not set here, so it keeps the false value
            // flipAround gave it, and aiHandler makes the move after its delay.
            if (turn == secondPlayer) {
                aiHandler.scheduleAi();
            } else {
                inputEnabled = true;
            }
        } else {
            inputEnabled = true;
        }
        // Each turn starts with the full startCount and a fresh tick chain, replacing the one
        // flipAround cancelled.
        setCountdown(startCount);
        countdownHandler.removeMessages(0);
        countdownHandler.scheduleTick();
    }

    /**
     * Each side's count goes to the small or the large control depending on whether it is below
     * 10, and the other control is hidden; 12 pieces, for example, show on the large control.
     */
    public void updateCounters()
    {
       board.countPieces();
        if (board.playerOneCount < 10) {
            activity.smallDownControl.setValue(board.playerOneCount);
            activity.smallDownControl.setVisibility(View.VISIBLE);
            activity.largeDownControl.setVisibility(View.INVISIBLE);
        } else {
            activity.largeDownControl.setValue(board.playerOneCount);
            activity.largeDownControl.setVisibility(View.VISIBLE);
            activity.smallDownControl.setVisibility(View.INVISIBLE);
        }
        if (board.playerTwoCount < 10) {
            activity.smallUpControl.setValue(board.playerTwoCount);
            activity.smallUpControl.setVisibility(View.VISIBLE);
            activity.largeUpControl.setVisibility(View.INVISIBLE);
        } else {
            activity.largeUpControl.setValue(board.playerTwoCount);
            activity.largeUpControl.setVisibility(View.VISIBLE);
            activity.smallUpControl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same split as the piece counters: 9 shows on the small gauge, 10 on the large one.
     * prepareScoring's call with 0 leaves the small gauge visible.
     */
    public void setCountdown(int seconds) {
        countdown = seconds;
        if (countdown < 10) {
            activity.smallGauge.setVisibility(View.VISIBLE);
            activity.largeGauge.setVisibility(View.INVISIBLE);
            activity.smallGauge.setValue(countdown);
        } else {
            activity.largeGauge.setVisibility(View.VISIBLE);
            activity.smallGauge.setVisibility(View.INVISIBLE);
            activity.largeGauge.setValue(countdown);
        }
    }

    /**
     * Ends the round: stops the countdown, blanks all tiles and counters, and decides the winner
     * by piece count. It then lists the cells the SpawnHandler fill will paint for each side
     * before starting that fill.
     */
    public void prepareScoring() {
        int placedOne = 0;
        int placedTwo = 0;
        
        // Any tick that still arrives now returns at once.
        stopped = true;
        countdownHandler.removeMessages(0);
        setCountdown(0);
        activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_IDLE);
        activity.iconLeft.setAnimation(null);
        activity.iconRight.setAnimation(null);
        activity.smallDownControl.setVisibility(View.INVISIBLE);
        activity.largeDownControl.setVisibility(View.INVISIBLE);
        activity.smallUpControl.setVisibility(View.INVISIBLE);
        activity.largeUpControl.setVisibility(View.INVISIBLE);
        
        for (int k = 0; k < boardSize; k++) {
            for (int l = 0; l < boardSize; l++) {
                // Tiles are blanked, but board.cells keep the final position, which countPieces
                // reads next.
                activity.tiles[k][l].setState(GameConfig.EMPTY);
            }

        }

        playerOnePoints.clear();
        playerTwoPoints.clear();
        animPoints.clear();
        board.countPieces();
        
        // Equal counts give EMPTY, a draw.
        if (board.playerOneCount > board.playerTwoCount) {
            roundResult = GameConfig.PLAYER_ONE;
        } else if (board.playerOneCount < board.playerTwoCount) {
            roundResult = GameConfig.PLAYER_TWO;
        } else {
            roundResult = GameConfig.EMPTY;
        }
        // PLAYER_ONE's cells fill from (0,0) in row-major order and PLAYER_TWO's from the opposite
        // corner backwards. With 20 against 44 on a full 8x8 board, PLAYER_ONE gets rows 0 and 1
        // plus (2,0) to (2,3), and PLAYER_TWO gets rows 7 down to 3 plus (2,7) to (2,4), so the
        // two runs meet with no gap.
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                if (placedOne < board.playerOneCount) {
                    playerOnePoints.add(new Point(row, col));
                    // animPoints keeps only the winner's cells, or both sides' on a draw, since
                    // neither exclusion matches EMPTY.
                    if (roundResult != GameConfig.PLAYER_TWO) {
                        animPoints.add(new Point(row, col));
                    }
                    placedOne++;
                }
            }

        }

        for (int row = boardSize - 1; row >= 0; row--) {
            for (int col = boardSize - 1; col >= 0; col--) {
                if (placedTwo < board.playerTwoCount) {
                    playerTwoPoints.add(new Point(row, col));
                    if (roundResult != GameConfig.PLAYER_ONE ) {
                        animPoints.add(new Point(row, col));
                    }
                    placedTwo++;
                }
            }

        }

        if (activity.soundOn) {
            SoundManager.play(SoundManager.SOUND_0);
        }
        // STATE_TWO marks the fill phase, whose first cell is painted 100 ms later.
        activity.spawnLimit = GameConfig.STATE_TWO;
        spawnHandler.scheduleSpawn();
    }

}
