/*
 * Robolectric tests that play games through the real views. open seeds GRID and TIME, sets up the
 * menu, then starts the game with a GAMEMODE extra. tap sends a single ACTION_DOWN to a cell view.
 * idle advances the paused main Looper, so turn changes, the computer's moves and the timer happen
 * only when a test allows them. Cells are indexed [x][y] in both view.board and game.board.grid.
 * GamePanelsTest imports ONE, TWO and the helpers.
 */
package com.weltedor.bacteriaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.weltedor.game.Constants;
import com.weltedor.game.GameController;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the game screen, played by touch, by the computer and by the timer, to its end. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static final int ONE = Constants.sideOne, TWO = Constants.sideTwo;

    /** Opens the game the way the app does: from the menu, with the given mode and saved settings. */
    static ActivityController<ZGameActivity> open(int mode, int grid, int time) {
        // commit writes synchronously, so the settings are in place before the activities below
        // are built.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, 0).edit()
                .putInt("GRID", grid).putInt("TIME", time).commit();
        Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGameActivity.class).putExtra("GAMEMODE", mode);
        return Robolectric.buildActivity(ZGameActivity.class, intent).setup();
    }

    static void tap(GameBoardView view, int x, int y) {
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): only a press at (0,0)
        // is sent, with no up event, so cells act on ACTION_DOWN itself.
        view.board[x][y].onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    static void idle(long millis) {
        // Robolectric's paused Looper runs posted tasks only when its clock is advanced like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void savedSizeAndTimeLayOutTheBoardAndTouchMovesPlay() {
        // Mode 2 on a 6x6 grid with a 10 s turn, where taps play both sides; the 8x8 cell array
        // remains, but cells past index 5 are not attached.
        GameBoardView view = open(2, 6, 10).get().board;
        GameController game = view.game;
        assertEquals(6, game.size);
        assertTrue(view.grid6Button.active);
        assertTrue(view.board[5][5].getParent() != null);
        assertNull(view.board[6][6].getParent());
        assertEquals(10, game.timeLeft);
        // Before any tap, (3,3), one step from ONE's block at (4..5,4..5), is already marked,
        // while (1,3), three columns away, is not.
        assertEquals(Constants.cellMarked, view.board[3][3].state);
        assertEquals(Constants.cellEmpty, view.board[1][3].state);

        tap(view, 4, 4);
        assertTrue(view.board[4][4].highlighted);
        assertEquals(Constants.cellMarked, view.board[3][3].state);
        assertEquals(Constants.cellMarked, view.board[2][2].state);
        tap(view, 3, 3); // one away: a clone
        // A clone keeps its source, so ONE now holds both (3,3) and (4,4).
        assertEquals(ONE, game.board.grid[3][3]);
        assertEquals(ONE, game.board.grid[4][4]);
        // The side switch is delayed and is only seen after idling.
        idle(1000);
        assertEquals(TWO, game.currentSide);

        tap(view, 1, 1);
        tap(view, 3, 2); // two away: a jump, beside the new piece at (3,3)
        // The jump empties (1,1), lands on (3,2) and turns the adjacent ONE piece at (3,3) into
        // TWO. Counts: ONE 5-1=4, TWO 4-1+1+1=5, which the counters show.
        assertEquals(Constants.cellEmpty, game.board.grid[1][1]);
        assertEquals(TWO, game.board.grid[3][2]);
        assertEquals(TWO, game.board.grid[3][3]);
        idle(1500);
        assertEquals(ONE, game.currentSide);
        assertEquals(TWO, view.board[3][3].state);
        assertEquals(4, view.leftCounterA.value);
        assertEquals(5, view.rightCounterA.value);
    }

    @Test
    public void computerAnswersInModeOne() {
        // Mode 1: the computer plays TWO. After ONE clones to (4,4), it clones from (2,2) to (3,3)
        // and flips (4,4), so TWO goes 9+1+1=11, shown on rightCounterB.
        GameBoardView view = open(1, 8, 30).get().board;
        tap(view, 5, 5);
        tap(view, 4, 4);
        idle(1000);
        assertEquals(TWO, view.game.currentSide);
        idle(2500);
        assertEquals(TWO, view.game.board.grid[3][3]);
        assertEquals(TWO, view.game.board.grid[4][4]);
        assertEquals(ONE, view.game.currentSide);
        assertEquals(11, view.rightCounterB.value);
    }

    @Test
    public void timerCountsDownAndMovesAtZero() {
        // 10 s turns on 8x8: after 9 s, one second is left and leftIndicatorA shows it.
        GameBoardView view = open(2, 8, 10).get().board;
        assertEquals(View.VISIBLE, view.leftIndicatorB.getVisibility());
        idle(9000);
        assertEquals(1, view.game.timeLeft);
        assertEquals(View.VISIBLE, view.leftIndicatorA.getVisibility());
        assertEquals(1, view.leftIndicatorA.value);
        // At zero a move is made for ONE, ending on (4,4), and TWO's turn comes a second later.
        idle(1000);
        assertEquals(ONE, view.game.board.grid[4][4]);
        idle(1000);
        assertEquals(TWO, view.game.currentSide);
    }

    @Test
    public void takingTheLastEnemyEndsTheGameAndShowsTheResult() {
        GameBoardView view = open(2, 8, 30).get().board;
        GameController game = view.game;
        // The board is reduced to one ONE piece at (2,2) and one TWO piece at (0,0), with each
        // cell view's state set as well as the grid.
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++) {
                game.board.grid[x][y] = x == 2 && y == 2 ? ONE : x == 0 && y == 0 ? TWO : Constants.cellEmpty;
                view.board[x][y].setState(game.board.grid[x][y]);
            }
        // Cloning to (1,1) converts TWO's only piece, so the game ends with result ONE.
        tap(view, 2, 2);
        tap(view, 1, 1);
        idle(1000);
        assertTrue(game.gameOver);
        assertEquals(ONE, game.result);
        // Two seconds later overlayImageB is visible, (0,2) shows ONE while (0,3) does not, and
        // popupWindow is showing.
        idle(2000);
        assertEquals(View.VISIBLE, view.overlayImageB.getVisibility());
        assertEquals(ONE, view.board[0][2].state);
        assertFalse(view.board[0][3].state == ONE);
        assertTrue(view.popupWindow.isShowing());
    }

    @Test
    public void restartDropsTheOldMoveAndTheComputerOpensBeforeInput() {
        GameBoardView view = open(1, 8, 30).get().board;
        tap(view, 5, 5);
        tap(view, 4, 4);
        idle(1000); // the computer has selected its piece and its move is queued
        // The computer has selected (2,2), and its move is still pending when the restart comes.
        assertTrue(view.board[2][2].highlighted);
        view.buttonPanel.getChildAt(1).performClick(); // new game
        idle(2000);
        tap(view, 3, 0); // within 2 of the old selection, more than 2 from every own piece
        // The board must equal the 8x8 start, with ONE where x,y>4 and TWO where x,y<3: the
        // pending computer move was dropped and the old selection made no move.
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                assertEquals(x > 4 && y > 4 ? ONE : x < 3 && y < 3 ? TWO : Constants.cellEmpty, view.game.board.grid[x][y]);

        view.computerFirstButton.performClick(); // the computer opens
        // ONE now belongs to the computer, so these taps do nothing and (4,4) stays empty.
        tap(view, 5, 5);
        tap(view, 4, 4);
        assertEquals(Constants.cellEmpty, view.game.board.grid[4][4]);
        // After the computer's opening, the human plays TWO and clones from (2,2) to (3,3).
        idle(1500);
        tap(view, 2, 2);
        tap(view, 3, 3);
        assertEquals(TWO, view.game.board.grid[3][3]);
    }
}
