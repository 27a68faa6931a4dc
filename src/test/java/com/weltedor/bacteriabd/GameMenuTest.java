/*
 * Robolectric tests for the menu and settings popups of the game screen, whose sides are red and
 * blue. menuButton clicks the view under (700,380) in boardContainer to open optionsPopup, then
 * clicks the view under (x,y) in optionsLayer. settingsButton clicks inside levelPopup's content,
 * which is only open after the settings menu entry. Game state is read from gameState and piece
 * counts through GameTest.count; taps, idling and the game start come from TestUi.
 */
package com.weltedor.bacteriabd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.weltedor.board.Constants;
import com.weltedor.board.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	/**
	 * Menu positions used below: (80,35) new game, (80,145) computer first, (80,255) settings,
	 * (82,365) leave.
	 */
	private static void menuButton(BacteriaBoardLayout view, int x, int y) {
		TestUi.at(view.boardContainer, 700, 380).performClick();
		assertTrue(view.optionsPopup.isShowing());
		TestUi.at(view.optionsLayer, x, y).performClick();
	}

	/**
	 * Settings positions: (70,190) sound, (70,275) vibration, (110,80) 10 s turn, (115,378) grid
	 * 6, (232,378) grid 8.
	 */
	private static void settingsButton(BacteriaBoardLayout view, int x, int y) {
		TestUi.at((ViewGroup) view.levelPopup.getContentView(), x, y).performClick();
	}

	@Test
	public void newGameRestartsTheBoard() {
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		// Tapping (5,5) and then (4,4) clones a red piece before the restart.
		TestUi.tap(view.cells[5][5]);
		TestUi.tap(view.cells[4][4]);
		menuButton(view, 80, 35);
		TestUi.idle(1000);
		// New game closes the menu popup and restores the start: (4,4) empty, red to move, 9 red
		// pieces.
		assertFalse(view.optionsPopup.isShowing());
		assertEquals(Constants.stateEmpty, view.gameState.board.cells[4][4]);
		assertEquals(Constants.sideRed, view.gameState.turn);
		assertEquals(9, GameTest.count(view.gameState, Constants.sideRed));
	}

	@Test
	public void cpuFirstLetsTheComputerOpenAsRed() {
		BacteriaBoardLayout view = TestUi.game(1).get().gameView;
		// Computer first gives red to the computer; within 2 s it moves, blue is up, and red's
		// clone brings it to 10.
		menuButton(view, 80, 145);
		assertTrue(view.computerFirstToggle.checked);
		assertEquals(Constants.sideRed, view.gameState.aiSide);
		TestUi.idle(2000);
		assertEquals(Constants.sideBlue, view.gameState.turn);
		assertEquals(10, GameTest.count(view.gameState, Constants.sideRed));
	}

	@Test
	public void restartsStartCleanAndTheComputerOpensAlone() {
		BacteriaBoardLayout view = TestUi.game(1).get().gameView;
		GameController g = view.gameState;
		TestUi.tap(view.cells[5][5]);
		TestUi.tap(view.cells[4][4]);
		// The test idles in 50 ms steps until the computer has selected a piece, so its move is
		// pending when the board restarts.
		while (g.selectedCell == null)
			TestUi.idle(50);
		menuButton(view, 80, 255);
		// Choosing grid 6 restarts on a 6x6 board; the tap at (2,0) then moves nothing, as the
		// board check below confirms.
		settingsButton(view, 115, 378);
		TestUi.tap(view.cells[2][0]);
		TestUi.idle(1000);
		// 6x6 start: red where x,y>3, blue where x,y<2, and every other cell empty.
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++)
				assertEquals(x > 3 && y > 3 ? Constants.sideRed : x < 2 && y < 2 ? Constants.sideBlue : Constants.stateEmpty, g.board.cells[x][y]);
		// With red given to the computer, the human's tap on (5,5) does not select; after the
		// computer's opening, the human can select blue's (0,0).
		menuButton(view, 80, 145);
		TestUi.tap(view.cells[5][5]);
		assertFalse(view.cells[5][5].selected);
		TestUi.idle(2000);
		TestUi.tap(view.cells[0][0]);
		assertTrue(view.cells[0][0].selected);
	}

	@Test
	public void settingsSaveTimeSoundAndVibration() {
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		menuButton(view, 80, 255);
		assertTrue(view.levelPopup.isShowing());
		// One click each turns sound and vibration off and saves them; picking 10 s sets turnTime
		// and timeLeft, saves TIME, and leaves the popup closed.
		settingsButton(view, 70, 190);
		settingsButton(view, 70, 275);
		assertFalse(view.soundToggle.checked);
		assertFalse(TestUi.prefs().getBoolean("SOUND", true));
		assertFalse(view.vibrationToggle.checked);
		assertFalse(TestUi.prefs().getBoolean("VIBRATION", true));
		settingsButton(view, 110, 80);
		assertEquals(10, view.gameState.turnTime);
		assertEquals(10, view.gameState.timeLeft);
		assertTrue(view.time10Toggle.checked);
		assertFalse(view.time30Toggle.checked);
		assertEquals(10, TestUi.prefs().getInt("TIME", 0));
		assertFalse(view.levelPopup.isShowing());
	}

	@Test
	public void gridButtonsRestartOnTheNewSize() {
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		GameController g = view.gameState;
		menuButton(view, 80, 255);
		settingsButton(view, 115, 378);
		assertEquals(6, g.boardSize);
		assertEquals(6, TestUi.prefs().getInt("GRID", 0));
		// The 6x6 start gives red a 2x2 block of 4 pieces.
		assertEquals(4, GameTest.count(g, Constants.sideRed));
		// This leaves a selection pending; the restart on grid 8 must clear it, so selectedCell is
		// null.
		TestUi.tap(view.cells[5][5]);
		menuButton(view, 80, 255);
		settingsButton(view, 232, 378);
		assertEquals(8, g.boardSize);
		assertEquals(8, TestUi.prefs().getInt("GRID", 0));
		assertTrue(view.grid8Toggle.checked);
		assertFalse(view.grid6Toggle.checked);
		// The 8x8 start gives red a 3x3 block of 9 pieces.
		assertEquals(9, GameTest.count(g, Constants.sideRed));
		assertEquals(null, g.selectedCell);
	}

	@Test
	public void leaveButtonFinishesTheGame() {
		ZGameActivity game = TestUi.game(2).get();
		menuButton(game.gameView, 82, 365);
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		ZGameActivity game = TestUi.game(2).get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back on this screen does not finish: the positive button keeps playing and only the
		// negative button leaves.
		game.dispatchKeyEvent(back);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(game.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.idle(100);
		assertFalse(game.isFinishing());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestUi.idle(100);
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheTimer() {
		ActivityController<ZGameActivity> controller = TestUi.game(2);
		GameController g = controller.get().gameView.gameState;
		// While paused, 3 s pass with timeLeft at 30; one second after resume it is 29.
		controller.pause();
		TestUi.idle(3000);
		assertEquals(30, g.timeLeft);
		controller.resume();
		TestUi.idle(1000);
		assertEquals(29, g.timeLeft);
	}

	@Test
	public void lockedResumesWaitForUnlockWithOneReceiver() {
		ActivityController<ZGameActivity> controller = TestUi.game(2);
		GameController g = controller.get().gameView.gameState;
		ShadowKeyguardManager keyguard = shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class));
		Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
		keyguard.setinRestrictedInputMode(true);
		// Resuming while the keyguard restricts input does not start the timer, and repeated
		// resumes register only one USER_PRESENT receiver.
		controller.pause().resume().pause().resume();
		TestUi.idle(3000);
		assertEquals(30, g.timeLeft);
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(unlock).size());
		// Once input is unlocked and the broadcast arrives, the clock runs again: 30 to 29 in one
		// second.
		keyguard.setinRestrictedInputMode(false);
		RuntimeEnvironment.getApplication().sendBroadcast(unlock);
		TestUi.idle(1000);
		assertEquals(29, g.timeLeft);
		// Destroying the activity removes the receiver.
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(unlock).size());
	}
}
