/*
 * Tests the second app's in-game panels: the menu popup's restart and leave buttons, the
 * computer-first toggle, the options buttons that save and restart on a new grid, the BACK
 * confirmation, and the timer across pause, resume and a locked screen. The lifecycle is driven
 * through Screens.gameController. Screens.idle advances the looper so that timer ticks can be
 * counted in whole seconds.
 */
package com.weltedor.bacteriawd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.weltedor.board2.Constants;
import com.weltedor.board2.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

	@Test
	public void menuPanelRestartsAndLeaves() {
		GameBoardView gv = Screens.game(2);
		// The menu popup opens from a fixed position on boardLayout.
		Screens.at(gv.boardLayout, 700, 380).performClick();
		assertTrue(gv.menuPopup.isShowing());
		// The jump gives the restart something to undo: afterwards (5,5) holds ONE again, (3,3) is
		// empty and input is enabled.
		Screens.tap(gv.cells[5][5]);
		Screens.tap(gv.cells[3][3]);
		Screens.at(gv.menuLayout, 80, 35).performClick();
		assertFalse(gv.menuPopup.isShowing());
		assertEquals(Constants.PLAYER_ONE, gv.game.board.grid[5][5]);
		assertEquals(Constants.CELL_EMPTY, gv.game.board.grid[3][3]);
		assertTrue(gv.game.inputEnabled);
		// The leave button finishes the activity with no dialog.
		Screens.at(gv.menuLayout, 82, 365).performClick();
		assertTrue(gv.activity.isFinishing());
	}

	@Test
	public void computerFirstSwapsTheSides() {
		GameBoardView gv = Screens.game(1);
		// The toggle gives the computer the ONE side. 2500 ms is enough for its opening move,
		// after which ONE has more than 9 pieces and it is TWO's turn.
		gv.toggleButton.performClick();
		assertTrue(gv.toggleButton.checked);
		assertEquals(Constants.PLAYER_ONE, gv.game.computerPlayer);
		Screens.idle(2500);
		assertEquals(Constants.PLAYER_TWO, gv.game.currentPlayer);
		gv.game.board.countPieces();
		assertTrue(gv.game.board.player1Count > 9);
	}

	@Test
	public void optionsPanelSavesAndRestartsOnTheNewGrid() {
		GameBoardView gv = Screens.game(2);
		GameController g = gv.game;
		SharedPreferences prefs = gv.activity.getSharedPreferences(Constants.optionKey, 0);
		// These options buttons are clicked on the game view directly; each saves its value at
		// once.
		gv.time10Button.performClick();
		gv.soundButton.performClick();
		gv.vibrationButton.performClick();
		assertEquals(10, g.startSeconds);
		assertEquals(10, prefs.getInt("TIME", 0));
		assertFalse(prefs.getBoolean("SOUND", true));
		assertFalse(prefs.getBoolean("VIBRATION", true));
		assertTrue(gv.time10Button.checked);
		assertFalse(gv.time30Button.checked);

		// The 6 grid detaches (7,7) and restarts with ONE at (4,4). Going back to 8 restores (7,7)
		// with ONE and checks the 8 button.
		gv.grid6Button.performClick();
		assertEquals(6, g.boardSize);
		assertEquals(6, prefs.getInt("GRID", 0));
		assertNull(gv.cells[7][7].getParent());
		assertEquals(Constants.PLAYER_ONE, gv.cells[4][4].state);
		gv.grid8Button.performClick();
		assertEquals(8, g.boardSize);
		assertEquals(8, prefs.getInt("GRID", 0));
		assertEquals(Constants.PLAYER_ONE, gv.cells[7][7].state);
		assertTrue(gv.grid8Button.checked);
	}

	@Test
	public void backAsksAndOnlyOkLeaves() {
		GameBoardView gv = Screens.game(2);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(gv.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button only closes the dialog and the negative one leaves. idle(10) lets
		// the dismissal run before the checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(10);
		assertFalse(dialog.isShowing());
		assertFalse(gv.activity.isFinishing());
		gv.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle(10);
		assertTrue(gv.activity.isFinishing());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheTimer() {
		GameBoardView gv = Screens.game(2);
		// Pausing right after the start keeps secondsLeft at the full 30 through 3000 ms; 2000 ms
		// after resume it is 28.
		Screens.gameController.pause();
		Screens.idle(3000);
		assertEquals(30, gv.game.secondsLeft);
		Screens.gameController.resume();
		Screens.idle(2000);
		assertEquals(28, gv.game.secondsLeft);
	}

	@Test
	public void lockedResumeWaitsForTheUnlock() {
		GameBoardView gv = Screens.game(2);
		Screens.gameController.pause();
		// Resuming in restricted input mode leaves the timer stopped at 30.
		shadowOf((KeyguardManager) gv.activity.getSystemService(Context.KEYGUARD_SERVICE)).setInRestrictedInputMode(true);
		Screens.gameController.resume();
		Screens.idle(2000);
		assertEquals(30, gv.game.secondsLeft);
		// A second locked pause/resume must still leave exactly one receiver for USER_PRESENT.
		// Sending it restarts the timer, and the next pause unregisters the receiver.
		Screens.gameController.pause().resume();
		Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
		assertEquals(1, shadowOf(gv.activity.getApplication()).getReceiversForIntent(unlock).size());
		gv.activity.sendBroadcast(unlock);
		Screens.idle(1000);
		assertEquals(29, gv.game.secondsLeft);
		Screens.gameController.pause();
		assertFalse(shadowOf(gv.activity.getApplication()).hasReceiverForIntent(unlock));
	}
}
