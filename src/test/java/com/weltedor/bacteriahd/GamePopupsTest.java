/*
 * Tests the in-game popups of the bacteriahd build: the mode popup opened from the grid's child
 * 15, the settings popup opened from it, the back dialog, and how pause, resume and a locked
 * keyguard stop and restart the timer. Popup entries are reached by child index in each popup's
 * content view, so reordering them breaks these tests. Time moves only through Launch.idle.
 */
package com.weltedor.bacteriahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.weltedor.game2.Config;
import com.weltedor.game2.GameController;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class GamePopupsTest {

	static ViewGroup openMenu(GameScreen s) {
		// openSettings builds on this through entry 3 of the mode popup.
		s.gridLayout.getChildAt(15).performClick();
		assertTrue(s.modePopup.isShowing());
		return (ViewGroup) s.modePopup.getContentView();
	}

	static ViewGroup openSettings(GameScreen s) {
		openMenu(s).getChildAt(3).performClick();
		assertTrue(s.settingsPopup.isShowing());
		return (ViewGroup) s.settingsPopup.getContentView();
	}

	@Test
	public void menuRestartsSwapsSidesAndLeaves() {
		ZGameActivity game = Launch.game(1).get();
		GameScreen s = Launch.screen(game);
		GameController g = s.gameModel;
		GameTest.tap(s, 5, 5);
		GameTest.tap(s, 4, 4);
		Launch.idle(3000);

		// After A's clone and the computer's reply, a new game resets the board: (4,4) is empty
		// again and white is back to 9.
		openMenu(s).getChildAt(1).performClick(); // new game
		assertFalse(s.modePopup.isShowing());
		assertEquals(Config.EMPTY, g.board.grid[4][4]);
		g.board.countMarkers();
		assertEquals(9, g.board.whiteCount);

		openMenu(s).getChildAt(2).performClick(); // swap sides: the computer now plays A and opens
		assertTrue(s.toggleModeState);
		assertEquals(Config.PLAYER_A, g.colorTwo);
		// The 1.5 s lets the computer's opening land: black reaches 10 and the turn passes to B.
		Launch.idle(1500);
		g.board.countMarkers();
		assertEquals(10, g.board.blackCount);
		assertEquals(Config.PLAYER_B, g.currentColor);

		openMenu(s).getChildAt(4).performClick(); // leave
		assertTrue(game.isFinishing());
	}

	@Test
	public void restartDropsTheOldMoveAndInputWaitsForTheComputersOpening() {
		GameScreen s = Launch.screen(Launch.game(1).get());
		GameController g = s.gameModel;
		String opening = Arrays.deepToString(g.board.grid);
		GameTest.tap(s, 5, 5);
		GameTest.tap(s, 4, 4);
		while (g.selectedCell == null) // until the computer has selected; its jump is still queued
			Launch.idle(10);
		openMenu(s).getChildAt(1).performClick(); // new game
		// The tap at the old target must not act on the new board; after 1.5 s the grid still
		// equals the opening snapshot, so neither the queued jump nor the tap changed it.
		GameTest.tap(s, g.board.targetPoint.x, g.board.targetPoint.y); // near the old selection
		Launch.idle(1500);
		assertEquals(opening, Arrays.deepToString(g.board.grid));

		openMenu(s).getChildAt(2).performClick(); // swap sides: the computer opens
		// While the computer is to open, taps are ignored: nothing is selected, and input is
		// enabled again once its move is done.
		GameTest.tap(s, 5, 5);
		assertNull(g.selectedCell);
		Launch.idle(2000);
		assertTrue(g.inputEnabled);
	}

	@Test
	public void settingsPopupSavesAndRestartsOnNewGrid() {
		ZGameActivity game = Launch.game(2).get();
		GameScreen s = Launch.screen(game);
		GameController g = s.gameModel;
		SharedPreferences prefs = game.getSharedPreferences(Config.optionKey, 0);

		// Choosing a time closes the popup and applies at once, so both the limit and the running
		// countdown become 10.
		openSettings(s).getChildAt(2).performClick(); // 10 seconds
		assertFalse(s.settingsPopup.isShowing());
		assertEquals(10, prefs.getInt("TIME", 0));
		assertEquals(10, g.timeLimit);
		assertEquals(10, g.secondsLeft);

		ViewGroup settings = openSettings(s);
		settings.getChildAt(5).performClick(); // sound
		settings.getChildAt(6).performClick(); // vibration
		assertFalse(prefs.getBoolean("SOUND", true));
		assertFalse(prefs.getBoolean("VIBRATION", true));
		settings.getChildAt(0).performClick(); // back tab
		assertFalse(s.settingsPopup.isShowing());

		// A new grid size restarts the game on it: 6x6 has A at (5,5) and (2,2) empty, while 8x8
		// has B at (2,2).
		openSettings(s).getChildAt(7).performClick(); // 6x6
		assertEquals(6, prefs.getInt("GRID", 0));
		assertEquals(6, g.boardSize);
		assertEquals(Config.PLAYER_A, g.board.grid[5][5]);
		assertEquals(Config.EMPTY, g.board.grid[2][2]);

		openSettings(s).getChildAt(8).performClick(); // 8x8
		assertEquals(8, prefs.getInt("GRID", 0));
		assertEquals(8, g.boardSize);
		assertEquals(Config.PLAYER_B, g.board.grid[2][2]);
	}

	@Test
	public void backAsksAndOnlyOkLeaves() {
		ZGameActivity game = Launch.game(2).get();
		// A down and up pair through dispatchKeyEvent opens a confirmation dialog instead of
		// leaving.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(game.isFinishing());
		// The button roles are reversed here: the positive button stays and the negative one
		// leaves.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Cancel
		// A short idle lets any posted dismissal or finish run before the checks.
		Launch.idle(10);
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Ok
		Launch.idle(10);
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheTimer() {
		ActivityController<ZGameActivity> c = Launch.game(2);
		GameController g = Launch.screen(c.get()).gameModel;
		// While paused, the 30-second countdown does not move; after resume, two seconds take it
		// from 30 to 28.
		c.pause();
		Launch.idle(3000);
		assertEquals(30, g.secondsLeft);
		c.resume();
		Launch.idle(2000);
		assertEquals(28, g.secondsLeft);
	}

	@Test
	public void lockedResumeWaitsForOneUnlockWithOneReceiver() {
		ActivityController<ZGameActivity> c = Launch.game(2);
		GameController g = Launch.screen(c.get()).gameModel;
		ShadowKeyguardManager keyguard = shadowOf(c.get().getSystemService(KeyguardManager.class));
		// With the keyguard in restricted input mode, resume does not restart the timer, and two
		// pause and resume rounds still leave exactly one USER_PRESENT receiver.
		keyguard.setinRestrictedInputMode(true);
		c.pause().resume().pause().resume();
		Launch.idle(2000);
		assertEquals(30, g.secondsLeft);
		Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
		assertEquals(1, shadowOf(c.get().getApplication()).getReceiversForIntent(unlock).size());

		keyguard.setinRestrictedInputMode(false);
		// The unlock broadcast restarts the timer, 30 to 28 in two seconds, and the receiver is
		// unregistered.
		c.get().sendBroadcast(unlock);
		Launch.idle(2000);
		assertEquals(28, g.secondsLeft);
		assertEquals(0, shadowOf(c.get().getApplication()).getReceiversForIntent(unlock).size());
	}
}
