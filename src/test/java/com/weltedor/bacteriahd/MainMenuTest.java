/*
 * Checks the bacteriahd main menu. Each button is clicked either as a field or by child index in
 * the layout, and then the next started intent or the latest dialog is checked. It also covers the
 * ad popup, the wake lock across pause and resume, and back, which leaves the app and clears the
 * shared sound manager.
 */
package com.weltedor.bacteriahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import com.weltedor.common.WebNoticeActivity;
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

	/**
	 * Returns the intent the click started, or null if it started none.
	 */
	private static Intent started(ZPocketBacteriaActivity menu, View button) {
		button.performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenGameOptionsNoticeAndVersion() {
		ZPocketBacteriaActivity menu = Launch.menu();
		MainMenuView view = menu.menuView;

		Intent mode1 = started(menu, view.mode1Button);
		assertEquals(ZGameActivity.class.getName(), mode1.getComponent().getClassName());
		// GAMEMODE is read with default 0, so a missing extra fails the check.
		assertEquals(1, mode1.getIntExtra("GAMEMODE", 0));
		assertEquals(2, started(menu, view.mode2Button).getIntExtra("GAMEMODE", 0));
		// the button at 576,200 (the layout's sixth child)
		assertEquals(ZOptionActivity.class.getName(), started(menu, view.layout.getChildAt(5)).getComponent().getClassName());
		assertEquals(WebNoticeActivity.class.getName(), started(menu, view.noticeButton).getComponent().getClassName());

		// the button at 520,290 and the hidden top-left button
		for (View button : new View[] { view.aboutButton, view.layout.getChildAt(1) }) {
			// Both buttons show the same version dialog; each is dismissed before the next click
			// so only one is open at a time.
			button.performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Version : 1.0", shadowOf(dialog).getMessage().toString());
			dialog.dismiss();
		}
	}

	@Test
	public void adPopupShowsOnceLoaded() {
		ZPocketBacteriaActivity menu = Launch.menu();
		// A short idle first lets queued main-looper work run before the popup is checked.
		Launch.idle(10);
		assertTrue(menu.menuView.popup.isShowing());
	}

	@Test
	public void wakeLockIsLetGoWhileInTheBackground() {
		ActivityController<ZPocketBacteriaActivity> c = Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
		// The lock is taken from the shadow as the last one created, which setup has already
		// acquired.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		c.pause();
		assertFalse(lock.isHeld());
		c.resume();
		assertTrue(lock.isHeld());
	}

	@Test
	public void backLeavesTheApp() {
		ZPocketBacteriaActivity menu = Launch.menu();
		assertTrue(ExitGuard.exits(() -> menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(menu.isFinishing());
		// Leaving also sets the static sound manager to null.
		assertNull(MainMenuView.soundManager);
	}
}
