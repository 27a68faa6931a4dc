/*
 * Robolectric tests for the panels of the game screen, using GameTest's open, tap and idle
 * helpers, with saved grid and time seeded first. Buttons in buttonPanel are reached by child
 * index: 1 is new game, 3 opens the options popup and 4 leaves. Settings checks read the same
 * SharedPreferences file, under Constants.optionKey, that the screen writes to. Timing checks step
 * the paused main Looper, so timeLeft moves only by the seconds that are idled.
 */
package com.weltedor.bacteriaad;

import static com.weltedor.bacteriaad.GameTest.ONE;
import static com.weltedor.bacteriaad.GameTest.TWO;
import static com.weltedor.bacteriaad.GameTest.idle;
import static com.weltedor.bacteriaad.GameTest.open;
import static com.weltedor.bacteriaad.GameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.weltedor.game.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the in-game panels, the Back dialog, and pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class GamePanelsTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the options file that open() seeds and the game
     * writes.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, 0);
    }

    @Test
    public void newGameRestartsTheBoard() {
        // Selecting (5,5) and tapping the adjacent (4,4) clones a ONE piece, so new game has a
        // changed board to undo.
        GameBoardView view = open(2, 8, 30).get().board;
        tap(view, 5, 5);
        tap(view, 4, 4);
        idle(1000);
        view.buttonPanel.getChildAt(1).performClick();
        // The clone at (4,4) is gone and ONE moves first again.
        assertEquals(Constants.cellEmpty, view.game.board.grid[4][4]);
        assertEquals(ONE, view.game.currentSide);
    }

    @Test
    public void computerFirstToggleLetsTheComputerOpenInModeOne() {
        GameBoardView view = open(1, 8, 30).get().board;
        // Mode 1: the toggle hands ONE to the computer, which moves within 1.5 s. Its move leaves
        // ONE with more than the 9 pieces of its 8x8 starting block.
        view.computerFirstButton.performClick();
        assertTrue(view.computerFirstButton.active);
        assertEquals(ONE, view.game.aiSide);
        idle(1500);
        assertEquals(TWO, view.game.currentSide);
        view.game.board.countPieces();
        assertTrue(view.game.board.playerCells > 9);

        // In mode 2 the same toggle stays off and aiSide remains TWO.
        GameBoardView two = open(2, 8, 30).get().board;
        two.computerFirstButton.performClick();
        assertFalse(two.computerFirstButton.active);
        assertEquals(TWO, two.game.aiSide);
    }

    @Test
    public void optionsPanelSavesTimeSoundVibrationAndGrid() {
        GameBoardView view = open(2, 8, 30).get().board;
        // Child 3 opens gridPopup, which holds the time, sound, vibration and grid buttons used
        // below.
        view.buttonPanel.getChildAt(3).performClick();
        assertTrue(view.gridPopup.isShowing());
        // Choosing 10 s sets both startTime and the running timeLeft, saves TIME, and moves the
        // active mark off the 30 s button.
        view.time10Button.performClick();
        assertEquals(10, view.game.startTime);
        assertEquals(10, view.game.timeLeft);
        assertEquals(10, prefs().getInt("TIME", 0));
        assertTrue(view.time10Button.active);
        assertFalse(view.time30Button.active);
        // One click on each of these turns it off, saves false and clears the button's active
        // mark.
        view.soundButton.performClick();
        assertFalse(prefs().getBoolean("SOUND", true));
        assertFalse(view.soundButton.active);
        view.vibrationButton.performClick();
        assertFalse(prefs().getBoolean("VIBRATION", true));

        // Grid 6 restarts on a 6x6 board: cells outside it, such as (7,7), are detached, and ONE's
        // start block now ends at (5,5).
        view.grid6Button.performClick();
        assertEquals(6, view.game.size);
        assertEquals(6, prefs().getInt("GRID", 0));
        assertNull(view.board[7][7].getParent());
        assertEquals(ONE, view.game.board.grid[5][5]);
        assertEquals(Constants.cellEmpty, view.game.board.grid[3][3]);
        // Going back to 8 restores the 8x8 start, with ONE at (7,7).
        view.grid8Button.performClick();
        assertEquals(8, view.game.size);
        assertEquals(8, prefs().getInt("GRID", 0));
        assertEquals(ONE, view.game.board.grid[7][7]);
        assertTrue(view.grid8Button.active);
    }

    @Test
    public void leaveButtonExitsTheGame() {
        ZGameActivity activity = open(2, 8, 30).get();
        // Child 4 is the leave button.
        activity.board.buttonPanel.getChildAt(4).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogAndOnlyOkLeaves() {
        ZGameActivity activity = open(2, 8, 30).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // dispatchKeyEvent returns true: the Back press is consumed and shows a dialog instead of
        // finishing.
        assertTrue(activity.dispatchKeyEvent(back));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the positive button keeps the game running; idle lets the dismissal
        // happen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // onKeyDown alone also shows the dialog; its negative button is the one that leaves.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStopsTheTimerAndResumeRestartsIt() {
        ActivityController<ZGameActivity> controller = open(2, 8, 30);
        GameBoardView view = controller.get().board;
        // While paused, the clock stays at 30 through 3 s; 2 s after resume it is at 28.
        controller.pause();
        idle(3000);
        assertEquals(30, view.game.timeLeft);
        controller.resume();
        idle(2000);
        assertEquals(28, view.game.timeLeft);

        // behind the lock screen the game waits for the user to unlock it
        shadowOf((KeyguardManager) controller.get().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        // Two pause/resume rounds while locked must leave exactly one USER_PRESENT receiver, not
        // one per resume, and the timer stays at 28.
        controller.pause().resume().pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).size());
        idle(3000);
        assertEquals(28, view.game.timeLeft);
        // The unlock broadcast clears paused and restarts the countdown: one more second gives 27.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(1000);
        assertFalse(controller.get().paused);
        assertEquals(27, view.game.timeLeft);
    }
}
