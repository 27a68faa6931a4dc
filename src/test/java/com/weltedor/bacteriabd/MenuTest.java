/*
 * Checks the bacteriabd main menu. Buttons are found by their design coordinates through
 * TestUi.at, clicked, and the next intent the activity started is read back from its Robolectric
 * shadow. It also covers the version dialog, quitting through ExitGuard, the ad popup, and how the
 * wake lock follows the activity lifecycle.
 */
package com.weltedor.bacteriabd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.weltedor.common.WebNoticeActivity;
import com.weltedor.common.ExitGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Returns null when the click started no activity; callers that expect a dialog or an exit
	 * ignore the result.
	 */
	private static Intent click(ZPocketBacteriaActivity menu, int x, int y) {
		TestUi.at(menu.gameView.layout, x, y).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void modeButtonsOpenTheGameInTheirMode() {
		ZPocketBacteriaActivity menu = TestUi.menu();
		// GAMEMODE is read with default 0, so a missing extra fails the check.
		Intent one = click(menu, 552, 20);
		assertEquals(ZGameActivity.class.getName(), one.getComponent().getClassName());
		assertEquals(1, one.getIntExtra("GAMEMODE", 0));
		assertEquals(2, click(menu, 550, 110).getIntExtra("GAMEMODE", 0));
	}

	@Test
	public void infoButtonOpensOptions() {
		assertEquals(ZOptionActivity.class.getName(), click(TestUi.menu(), 576, 200).getComponent().getClassName());
	}

	@Test
	public void noticeButtonOpensNoticePage() {
		assertEquals(WebNoticeActivity.class.getName(), click(TestUi.menu(), 591, 385).getComponent().getClassName());
	}

	@Test
	public void hiddenCornerShowsVersion() {
		ZPocketBacteriaActivity menu = TestUi.menu();
		// The top-left corner opens the version dialog rather than a new screen.
		click(menu, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Version : 1.0", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void scoresButtonLeavesTheApp() {
		ZPocketBacteriaActivity menu = TestUi.menu();
		// ExitGuard.exits runs the click and reports whether it tried to leave the process; the
		// activity must also be finishing.
		assertTrue(ExitGuard.exits(() -> click(menu, 520, 290)));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backLeavesTheApp() {
		ZPocketBacteriaActivity menu = TestUi.menu();
		assertTrue(ExitGuard.exits(() -> menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void adPopupShowsOnceLoaded() {
		ZPocketBacteriaActivity menu = TestUi.menu();
		// No looper idling here: the popup is expected to be showing right after setup.
		assertTrue(menu.gameView.popup.isShowing());
	}

	@Test
	public void wakeLockIsHeldOnlyWhileTheMenuIsInFront() {
		ActivityController<ZPocketBacteriaActivity> controller = Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
		PowerManager.WakeLock lock = controller.get().wakeLock;
		// Held after setup, released on pause, taken again on resume, and released once more by
		// the full teardown.
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}
}
