/*
 * Tests the options screen as reached from the menu. Before each test the menu's button at 576,200
 * is clicked and the intent it started builds ZOptionActivity, so the screen gets the same intent
 * as in the app. Toggles are checked both on screen and in the preferences that TestUi.prefs
 * reads.
 */
package com.weltedor.bacteriabd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weltedor.common.WebNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private ZOptionActivity options;
	private SettingsView view;

	@Before
	public void openFromMenu() {
		ZPocketBacteriaActivity menu = TestUi.menu();
		TestUi.at(menu.gameView.layout, 576, 200).performClick();
		options = Robolectric.buildActivity(ZOptionActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		view = options.optionView;
	}

	@Test
	public void closeFinishes() {
		// The close control sits at 710,3 in design coordinates.
		TestUi.at(view.layout, 710, 3).performClick();
		assertTrue(options.isFinishing());
	}

	@Test
	public void togglesShowAndSaveTheirState() {
		view.soundButton.performClick();
		view.vibrationButton.performClick();
		// Both toggles start on, so one click turns each off and writes false; reading with
		// default true makes a missing key fail.
		assertFalse(view.soundButton.checked);
		assertFalse(view.vibrationButton.checked);
		assertFalse(TestUi.prefs().getBoolean("SOUND", true));
		assertFalse(TestUi.prefs().getBoolean("VIBRATION", true));
		// With nothing saved, 30 seconds is checked; the time buttons act as one group, so picking
		// 10 unchecks 30.
		assertTrue(view.timeThirtyButton.checked);
		view.timeTenButton.performClick();
		assertTrue(view.timeTenButton.checked);
		assertFalse(view.timeThirtyButton.checked);
		assertEquals(10, TestUi.prefs().getInt("TIME", 0));
		view.timeTwentyButton.performClick();
		assertEquals(20, TestUi.prefs().getInt("TIME", 0));
	}

	@Test
	public void noticeButtonOpensNoticePage() {
		view.noticeButton.performClick();
		assertEquals(WebNoticeActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gridButtonsShowAndSaveTheGrid() {
		assertTrue(view.gridEightButton.checked);
		assertFalse(view.gridSixButton.checked);
		// 360,375 is the 6 grid button and 470,375 the 8 grid button; picking one unchecks the
		// other and saves its size.
		TestUi.at(view.layout, 360, 375).performClick();
		assertTrue(view.gridSixButton.checked);
		assertFalse(view.gridEightButton.checked);
		assertEquals(6, TestUi.prefs().getInt("GRID", 0));
		TestUi.at(view.layout, 470, 375).performClick();
		assertTrue(view.gridEightButton.checked);
		assertEquals(8, TestUi.prefs().getInt("GRID", 0));
	}
}
