/*
 * Checks a third engine's rules by calling its board and handler methods directly on an 8x8 game
 * opened in mode 2. setUp cancels the controller's handlers, so nothing runs unless a test calls
 * it, and keeps a reference to the board's grid array. lay rewrites that array in place, so the
 * model changes while the cell views keep their old states unless a test sets them. turn delivers
 * one empty message to turnHandler, where the tests expect turn passing and game end to be
 * decided.
 */
package com.weltedor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;

import com.weltedor.bacteriaad.GameBoardView;
import com.weltedor.bacteriaad.ZGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's rules: clone, jump, flip, turn passing, game end, and the targets the computer and the timer pick. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Short names for the two sides and the empty state.
     */
    static final int ONE = Constants.sideOne, TWO = Constants.sideTwo, EMPTY = Constants.cellEmpty;

    GameBoardView view;
    GameController game;
    int[][] grid;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGameActivity.class).putExtra("GAMEMODE", 2);
        ZGameActivity activity = Robolectric.buildActivity(ZGameActivity.class, intent).setup().get();
        // The cast expects the first child of the content view to be the GameBoardView.
        view = (GameBoardView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        game = view.game;
        game.cancelHandlers();
        // The same array as game.board.grid, so writes through grid are the model's.
        grid = game.board.grid;
    }

    /** Fills the 8x8 board with fill, then puts side at the given (x, y) pairs. */
    void lay(int fill, int side, int... xy) {
        // Arrays.fill on each column covers the whole board. Pairs are then read two at a time, so
        // xy must have even length.
        for (int[] column : grid)
            java.util.Arrays.fill(column, fill);
        for (int i = 0; i < xy.length; i += 2)
            grid[xy[i]][xy[i + 1]] = side;
    }

    void move(int fromX, int fromY, int toX, int toY) {
        // select takes the cell view at the source, while moveTo takes plain coordinates.
        game.board.select(view.board[fromX][fromY]);
        game.board.moveTo(toX, toY);
    }

    void turn() {
        game.turnHandler.handleMessage(Message.obtain());
    }

    @Test
    public void cloneKeepsTheSourceJumpEmptiesItFartherIsIgnored() {
        lay(EMPTY, ONE, 3, 3);
        // Only this cell view is updated, because select is given a view and lay changed only the
        // model.
        view.board[3][3].setState(ONE);
        // One step diagonally is a clone, so both (3,3) and (4,4) hold ONE.
        move(3, 3, 4, 4);
        assertEquals(ONE, grid[3][3]);
        assertEquals(ONE, grid[4][4]);
        // Two rows and one column away is a jump, so (3,3) empties.
        move(3, 3, 5, 2);
        assertEquals(EMPTY, grid[3][3]);
        assertEquals(ONE, grid[5][2]);
        // Three columns away is ignored: (5,5) stays empty, and the test expects pendingMove to
        // remain set.
        move(5, 2, 5, 5);
        assertEquals(EMPTY, grid[5][5]);
        assertNotNull(game.pendingMove);
    }

    @Test
    public void landingFlipsOnlyTheOpponentsNeighbours() {
        // TWO sits at (5,5), (3,4), (6,6) and (1,1). ONE's clone from (4,3) to (4,4) flips (5,5)
        // and (3,4), both adjacent, and leaves (6,6), two steps off. The expected three changes
        // are the landing cell plus the two flips.
        lay(EMPTY, TWO, 5, 5, 3, 4, 6, 6, 1, 1);
        grid[4][3] = ONE;
        grid[0][1] = ONE;
        move(4, 3, 4, 4);
        assertEquals(ONE, grid[5][5]);
        assertEquals(ONE, grid[3][4]);
        assertEquals(TWO, grid[6][6]);
        assertEquals(EMPTY, grid[5][4]);
        assertEquals(3, game.board.changes.size());
        // The clone into (0,0) flips the adjacent (1,1).
        move(0, 1, 0, 0);
        assertEquals(ONE, grid[1][1]);
    }

    @Test
    public void turnPassesToTheOpponentOrStaysWhenItCannotMove() {
        // TWO at (0,0) has free cells next to it, so the turn passes from ONE.
        lay(EMPTY, ONE, 7, 7);
        grid[0][0] = TWO;
        game.currentSide = ONE;
        turn();
        assertEquals(TWO, game.currentSide);

        // ONE fills every cell within two steps of TWO's piece at (0,0), so TWO has no move. ONE
        // keeps the turn and timeLeft goes from 3 back to startTime.
        lay(EMPTY, ONE, 1, 0, 2, 0, 0, 1, 1, 1, 2, 1, 0, 2, 1, 2, 2, 2);
        grid[0][0] = TWO;
        assertFalse(game.hasMove(TWO));
        game.currentSide = ONE;
        game.timeLeft = 3;
        turn();
        assertEquals(ONE, game.currentSide);
        assertEquals(game.startTime, game.timeLeft);
    }

    @Test
    public void gameEndsWhenTheBoardIsFullOrASideIsGone() {
        // Full board with nine TWO cells, (0,0) to (0,7) and (1,0), against 55 ONE, so ONE wins.
        // gameOver is reset so the check runs again.
        lay(ONE, TWO, 0, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 1, 0);
        game.gameOver = false;
        turn();
        assertTrue(game.gameOver);
        assertEquals(ONE, game.result);

        // ONE has no pieces left, so TWO wins.
        lay(EMPTY, TWO, 3, 3, 4, 4);
        game.gameOver = false;
        turn();
        assertTrue(game.gameOver);
        assertEquals(TWO, game.result);

        // TWO fills x 0 to 3, 32 cells, and ONE fills the other 32: a full board that ends level.
        lay(ONE, TWO, 0, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 1, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 1, 7,
                2, 0, 2, 1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 6, 2, 7, 3, 0, 3, 1, 3, 2, 3, 3, 3, 4, 3, 5, 3, 6, 3, 7);
        turn();
        assertEquals(EMPTY, game.result);
    }

    /** Side two can only jump, and its one free target scores no more than 0. */
    void layOnlyJumpsLeft() {
        // Board full of TWO, with ONE at (1,0), (0,1), (1,1), (2,0) and (0,2) and (0,0) empty.
        // Every TWO piece next to (0,0) is missing, so TWO can only jump there from (2,1), (1,2)
        // or (2,2).
        lay(TWO, ONE, 1, 0, 0, 1, 1, 1, 2, 0, 0, 2);
        grid[0][0] = EMPTY;
        game.currentSide = TWO;
    }

    @Test
    public void computerAndTimerPickOnlyAFreeTarget() {
        layOnlyJumpsLeft();
        // The test expects the marker on (0,0) and the cursor on one of TWO's pieces.
        game.aiHandler.handleMessage(Message.obtain());
        assertEquals(0, game.board.marker.x);
        assertEquals(0, game.board.marker.y);
        assertEquals(TWO, grid[game.board.cursor.x][game.board.cursor.y]);

        layOnlyJumpsLeft();
        game.gameOver = false;
        // One countdown step takes timeLeft from 1 to 0 and forces the move. The test expects the
        // jump from (1,2), flipping the adjacent (1,1).
        game.timeLeft = 1;
        game.countdownHandler.handleMessage(Message.obtain());
        assertEquals(0, game.timeLeft);
        assertEquals(TWO, grid[0][0]);
        assertEquals(EMPTY, grid[1][2]);
        assertEquals(TWO, grid[1][1]);
    }
}
