/*
 * Covers the second app's main menu: the mode buttons, the options and notice launches, the hidden
 * version dialog, quitting, the wake lock and the ad popup. openMenu builds a fresh menu and its
 * MainMenuView before each test.
 */
package com.weltedor.bacteriawd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.weltedor.common.WebNoticeActivity;
import com.weltedor.common.ExitGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	ZPocketBacteriaActivity menu;
	MainMenuView view;

	@Before
	public void openMenu() {
		menu = Screens.menu();
		view = menu.gameView;
	}

	@Test
	public void modeButtonsOpenTheGame() {
		view.modeOneButton.performClick();
		// Each Screens.next follows its own click, so the two intents are read in order. The
		// default 0 fails the check if GAMEMODE is missing.
		assertEquals(1, Screens.next(menu, ZGameActivity.class).getIntExtra("GAMEMODE", 0));
		view.modeTwoButton.performClick();
		assertEquals(2, Screens.next(menu, ZGameActivity.class).getIntExtra("GAMEMODE", 0));
	}

	@Test
	public void buttonsOpenOptionsAndNotice() {
		// The options entry is reached by position on the layout through Screens.at.
		Screens.at(view.layout, 576, 200).performClick();
		Screens.next(menu, ZOptionActivity.class);
		view.moreButton.performClick();
		Screens.next(menu, WebNoticeActivity.class);
	}

	@Test
	public void hiddenButtonShowsTheVersion() {
		// The hidden entry is at the layout's origin and shows the version text.
		Screens.at(view.layout, 0, 0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Version : 1.0", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void exitButtonAndBackLeave() {
		assertTrue(ExitGuard.exits(() -> view.exitButton.performClick()));
		assertTrue(menu.isFinishing());
		ZPocketBacteriaActivity second = Screens.menu();
		// BACK quits straight away, like the exit button.
		assertTrue(ExitGuard.exits(() -> second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(second.isFinishing());
	}

	@Test
	public void wakeLockIsHeldOnlyWhileTheMenuIsShown() {
		ActivityController<ZPocketBacteriaActivity> shown = Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
		assertTrue(shown.get().wakeLock.isHeld());
		// Here pause alone releases the lock and resume takes it back.
		shown.pause();
		assertFalse(shown.get().wakeLock.isHeld());
		shown.resume();
		assertTrue(shown.get().wakeLock.isHeld());
	}

	@Test
	public void adPopupShowsOnceLoaded() {
		// 10 ms of looper time is enough for the popup to show.
		Screens.idle(10);
		assertTrue(view.popup.isShowing());
	}
}
