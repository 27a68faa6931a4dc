/*
 * Covers the ZPocketBacteriaActivity main menu. The start and challenge buttons launch
 * ZGameActivity with GAMEMODE 1 and 2, and other buttons open the options and the version dialog.
 * It also checks that the ad popup shows once the looper runs, that the wake lock follows the
 * lifecycle, and that the exit button and BACK both quit. Quitting runs inside ExitGuard.exits,
 * which takes the action as a lambda and reports whether it exited.
 */
package com.weltedor.bacteriald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import com.weltedor.common.ExitGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startAndChallengeOpenTheGameInTheirModes() {
		ZPocketBacteriaActivity menu = Play.menu();
		menu.pocketView.startButton.performClick();
		// Each intent is read right after its click, because getNextStartedActivity removes the
		// intent it returns from Robolectric's queue.
		Intent vsComputer = shadowOf(menu).getNextStartedActivity();
		menu.pocketView.challengeButton.performClick();
		Intent challenge = shadowOf(menu).getNextStartedActivity();
		assertEquals(ZGameActivity.class.getName(), vsComputer.getComponent().getClassName());
		// The default 0 makes the check fail if GAMEMODE is missing.
		assertEquals(1, vsComputer.getIntExtra("GAMEMODE", 0));
		assertEquals(ZGameActivity.class.getName(), challenge.getComponent().getClassName());
		assertEquals(2, challenge.getIntExtra("GAMEMODE", 0));
	}

	@Test
	public void optionsButtonOpensTheOptions() {
		ZPocketBacteriaActivity menu = Play.menu();
		// The options button is layout child 5, so this test depends on that child order.
		menu.pocketView.layout.getChildAt(5).performClick();
		assertEquals(ZOptionActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutAndHiddenCornerButtonShowTheVersion() {
		ZPocketBacteriaActivity menu = Play.menu();
		menu.pocketView.aboutButton.performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version : 1.0", shadowOf(about).getMessage().toString());
		about.dismiss();
		// Layout child 1 shows the same message. corner != about proves a new dialog was built
		// rather than the dismissed one shown again.
		menu.pocketView.layout.getChildAt(1).performClick();
		AlertDialog corner = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(corner != about && corner.isShowing());
		assertEquals("Version : 1.0", shadowOf(corner).getMessage().toString());
	}

	@Test
	public void adPopupShowsOnceTheAdHasLoaded() {
		ZPocketBacteriaActivity menu = Play.menu();
		// Running the tasks already posted is enough for the popup to show.
		Play.idle(0);
		assertTrue(menu.pocketView.popup.isShowing());
	}

	@Test
	public void wakeLockIsLetGoInTheBackgroundAndTakenBackOnReturn() {
		ActivityController<ZPocketBacteriaActivity> controller = Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// The lock is released after pause and stop, held again after restart, start and resume,
		// and left released by destroy.
		controller.pause().stop();
		assertFalse(lock.isHeld());
		controller.restart().start().resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void exitButtonAndBackQuit() {
		ZPocketBacteriaActivity byButton = Play.menu();
		assertTrue(ExitGuard.exits(() -> byButton.pocketView.helpButton.performClick()));
		assertTrue(byButton.isFinishing());
		// Quitting also clears the static MainMenuPanel.soundPlayer.
		assertEquals(null, MainMenuPanel.soundPlayer);

		ZPocketBacteriaActivity byBack = Play.menu();
		// BACK on the menu quits directly, unlike in the game, where it asks first.
		assertTrue(ExitGuard.exits(() -> byBack.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(byBack.isFinishing());
	}
}
