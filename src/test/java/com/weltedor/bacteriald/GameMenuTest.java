/*
 * Drives the in-game menu, the options popup, the quit and BACK paths, and the pause/resume timer
 * of ZGameActivity through its BacteriaGameView. Each test opens a game with Play.game and reaches
 * popup buttons by child index in boardLayout and menuLayout. It then checks GameController fields
 * and the stored preferences. Menu clicks act on the game that is already running, so the
 * assertions compare against state set before the click, such as a move made or a countdown tick.
 */
package com.weltedor.bacteriald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.weltedor.game3.GameConfig;
import com.weltedor.game3.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	/**
	 * Short aliases for the two side constants, compared against turn, firstPlayer, secondPlayer
	 * and cell values.
	 */
	static final int ONE = GameConfig.PLAYER_ONE, TWO = GameConfig.PLAYER_TWO;

	/**
	 * The menu opens by clicking child 15 of boardLayout, so every caller depends on that child
	 * order.
	 */
	static void openMenu(BacteriaGameView view) { view.boardLayout.getChildAt(15).performClick(); }

	/**
	 * The options popup is only reached from the menu, so openMenu must run first; menuLayout
	 * child 3 then opens secondaryPopup.
	 */
	static void openOptions(BacteriaGameView view) {
		openMenu(view);
		view.menuLayout.getChildAt(3).performClick();
	}

	@Test
	public void menuClosesAndRestartsTheGame() {
		BacteriaGameView view = Play.view(Play.game(2).get());
		GameController game = view.gameEngine;
		// A one-step move from (5,5) to (4,4), then 2000 ms of idle, hands the turn to TWO with
		// the countdown one below startCount. The restart below must undo all of that.
		Play.tap(view.tiles[5][5]);
		Play.tap(view.tiles[4][4]);
		Play.idle(2000);
		assertEquals(TWO, game.turn);
		assertEquals(game.startCount - 1, game.countdown);

		openMenu(view);
		assertTrue(view.menuPopup.isShowing());
		// Child 0 only closes the popup. Child 1 restarts, which shows as (4,4) empty again, the
		// turn back to ONE and the countdown reset to startCount.
		view.menuLayout.getChildAt(0).performClick();
		assertFalse(view.menuPopup.isShowing());
		openMenu(view);
		view.menuLayout.getChildAt(1).performClick();
		assertFalse(view.menuPopup.isShowing());
		assertEquals(GameConfig.EMPTY, game.board.cells[4][4]);
		assertEquals(ONE, game.turn);
		assertEquals(game.startCount, game.countdown);
	}

	@Test
	public void cpuFirstToggleRestartsWithTheComputerMoving() {
		BacteriaGameView view = Play.view(Play.game(1).get());
		GameController game = view.gameEngine;
		openMenu(view);
		// In mode 1 the toggle swaps the sides, making firstPlayer TWO and secondPlayer ONE, and
		// closes the menu. After 1100 ms ONE's count must exceed 9, and 1000 ms later the turn is
		// TWO.
		view.computerFirstButton.performClick();
		assertTrue(view.computerFirstButton.toggled);
		assertEquals(ONE, game.secondPlayer);
		assertEquals(TWO, game.firstPlayer);
		assertFalse(view.menuPopup.isShowing());
		Play.idle(1100);
		game.board.countPieces();
		assertTrue(game.board.playerOneCount > 9);
		Play.idle(1000);
		assertEquals(TWO, game.turn);
	}

	@Test
	public void optionsPopupSetsTimeSoundAndVibration() {
		BacteriaGameView view = Play.view(Play.game(2).get());
		GameController game = view.gameEngine;
		openOptions(view);
		assertTrue(view.secondaryPopup.isShowing());
		// time10Button sets both startCount and the running countdown, clears the other time
		// button, closes both popups and stores TIME=10. The getInt default of 0 makes the check
		// fail if the key was never written.
		view.time10Button.performClick();
		assertEquals(10, game.startCount);
		assertEquals(10, game.countdown);
		assertTrue(view.time10Button.toggled && !view.time30Button.toggled);
		assertFalse(view.secondaryPopup.isShowing() || view.menuPopup.isShowing());
		assertEquals(10, Play.prefs().getInt("TIME", 0));

		openOptions(view);
		// Each toggle flips the live field, the button state and the stored preference together.
		// The getBoolean defaults of true make the checks fail if a key was never written.
		view.soundButton.performClick();
		view.vibrationButton.performClick();
		assertFalse(view.soundOn || view.soundButton.toggled || Play.prefs().getBoolean("SOUND", true));
		assertFalse(view.vibrationOn || view.vibrationButton.toggled || Play.prefs().getBoolean("VIBRATION", true));
	}

	@Test
	public void gridButtonsSaveTheSizeAndRestartOnIt() {
		BacteriaGameView view = Play.view(Play.game(2).get());
		GameController game = view.gameEngine;
		openOptions(view);
		// Switching to 6 restarts on a smaller board: tile (7,7) is detached from its parent, tile
		// (5,5) holds ONE and cell (3,3) is empty.
		view.grid6Button.performClick();
		assertEquals(6, game.boardSize);
		assertEquals(6, Play.prefs().getInt("GRID", 0));
		assertTrue(view.grid6Button.toggled && !view.grid8Button.toggled);
		assertNull(view.tiles[7][7].getParent());
		assertEquals(ONE, view.tiles[5][5].state);
		assertEquals(GameConfig.EMPTY, game.board.cells[3][3]);

		openOptions(view);
		// Going back to 8 reattaches (7,7) to boardLayout and lays it out again.
		view.grid8Button.performClick();
		assertEquals(8, game.boardSize);
		assertEquals(8, Play.prefs().getInt("GRID", 0));
		assertEquals(ONE, view.tiles[7][7].state);
		assertEquals(view.boardLayout, view.tiles[7][7].getParent());
		// The expected x repeats the layout arithmetic, scaling and truncating 7*54 and 22
		// separately. If scale were 1.5 that gives 567 + 33 = 600. Truncating the scaled sum once
		// instead could differ by a pixel.
		assertEquals((int) (7 * 54 * GameConfig.scale) + (int) (22 * GameConfig.scale),
				((AbsoluteLayout.LayoutParams) view.tiles[7][7].getLayoutParams()).x);
	}

	@Test
	public void quitButtonLeavesTheGame() {
		ZGameActivity activity = Play.game(1).get();
		openMenu(activity.gameView);
		// menuLayout child 4 finishes the activity on the click itself, with no dialog.
		activity.gameView.menuLayout.getChildAt(4).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAsksBeforeLeavingCancelStaysOkLeaves() {
		ZGameActivity activity = Play.game(1).get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown must consume BACK and show a confirmation dialog instead of finishing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit ?", shadowOf(dialog).getMessage().toString());
		// Here the positive button only dismisses the dialog and keeps the game; the negative
		// button below is the one that finishes. Play.idle(0) lets the posted dismissal run before
		// the checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Play.idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheTimerOnceUnlocked() {
		ActivityController<ZGameActivity> controller = Play.game(2);
		GameController game = controller.get().gameView.gameEngine;
		// After one tick the countdown must stay frozen through 3000 ms of pause. After resume,
		// one more second costs exactly one.
		Play.idle(1000);
		int left = game.countdown;
		controller.pause();
		Play.idle(3000);
		assertEquals(left, game.countdown);
		controller.resume();
		Play.idle(1000);
		assertEquals(left - 1, game.countdown);

		KeyguardManager keyguard = (KeyguardManager) controller.get().getSystemService(Context.KEYGUARD_SERVICE);
		controller.pause();
		// In restricted input mode, resume must not restart the timer. The extra pause/resume
		// checks that repeated locked resumes leave exactly one UserPresentReceiver registered.
		shadowOf(keyguard).setInRestrictedInputMode(true);
		controller.resume();
		controller.pause().resume();
		Play.idle(2000);
		assertEquals(left - 1, game.countdown);
		long receivers = shadowOf(controller.get().getApplication()).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.broadcastReceiver instanceof UserPresentReceiver).count();
		assertEquals(1, receivers);
		shadowOf(keyguard).setInRestrictedInputMode(false);
		// Leaving restricted mode and broadcasting USER_PRESENT is what restarts the timer, so one
		// more second brings the count to left - 2.
		controller.get().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Play.idle(1000);
		assertEquals(left - 2, game.countdown);
	}
}
