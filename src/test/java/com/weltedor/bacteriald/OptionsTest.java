/*
 * Tests the options screen reached from the main menu. The panel shows stored preferences on its
 * toggles, each click flips a toggle and writes its preference, and the back and notice buttons
 * leave the panel. The open helper goes through the menu's options button and builds
 * ZOptionActivity from the intent the menu started, so the real launch path is covered.
 */
package com.weltedor.bacteriald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltedor.common.WebNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private OptionsPanel open() {
		ZPocketBacteriaActivity menu = Play.menu();
		menu.pocketView.layout.getChildAt(5).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(ZOptionActivity.class, intent).setup().get().optionView;
	}

	@Test
	public void backClosesTheOptions() {
		OptionsPanel panel = open();
		// Child 0 of the panel layout is the back control.
		panel.layout.getChildAt(0).performClick();
		assertTrue(panel.activity.isFinishing());
	}

	@Test
	public void togglesShowTheirStateAndSaveIt() {
		// SOUND is left unset and shows as on. VIBRATION false, TIME 20 and GRID 6 check that
		// stored values are shown instead of the defaults.
		Play.prefs().edit().putInt("TIME", 20).putBoolean("VIBRATION", false).putInt("GRID", 6).commit();
		OptionsPanel panel = open();
		assertTrue(panel.soundToggle.toggled);
		assertTrue(panel.sixGridButton.toggled && !panel.eightGridButton.toggled);
		assertFalse(panel.vibrationToggle.toggled);
		assertTrue(panel.timeTwentyToggle.toggled && !panel.timeTenToggle.toggled && !panel.timeThirtyToggle.toggled);

		panel.soundToggle.performClick();
		panel.vibrationToggle.performClick();
		assertFalse(panel.soundToggle.toggled);
		assertTrue(panel.vibrationToggle.toggled);
		assertFalse(Play.prefs().getBoolean("SOUND", true));
		assertTrue(Play.prefs().getBoolean("VIBRATION", false));

		// The three time toggles act as a group: each click stores its value and clears the
		// others, traced here as 20, then 10, 30 and back to 20.
		panel.timeTenToggle.performClick();
		assertEquals(10, Play.prefs().getInt("TIME", 0));
		assertTrue(panel.timeTenToggle.toggled && !panel.timeTwentyToggle.toggled);
		panel.timeThirtyToggle.performClick();
		assertEquals(30, Play.prefs().getInt("TIME", 0));
		assertTrue(panel.timeThirtyToggle.toggled && !panel.timeTenToggle.toggled);
		panel.timeTwentyToggle.performClick();
		assertEquals(20, Play.prefs().getInt("TIME", 0));

		panel.eightGridButton.performClick();
		assertEquals(8, Play.prefs().getInt("GRID", 0));
		assertTrue(panel.eightGridButton.toggled && !panel.sixGridButton.toggled);
		// A game opened now reads GRID 8 from the same preferences, so the value is used and not
		// only stored.
		assertEquals(8, Play.view(Play.game(2).get()).gameEngine.boardSize);
		panel.sixGridButton.performClick();
		assertEquals(6, Play.prefs().getInt("GRID", 0));
		assertTrue(panel.sixGridButton.toggled && !panel.eightGridButton.toggled);
	}

	@Test
	public void noticeButtonOpensTheNoticePage() {
		OptionsPanel panel = open();
		panel.noticeButton.performClick();
		Intent notice = shadowOf(panel.activity).getNextStartedActivity();
		assertEquals(WebNoticeActivity.class.getName(), notice.getComponent().getClassName());
		// Building the notice activity from the sent intent checks that it sets up without
		// throwing.
		Robolectric.buildActivity(WebNoticeActivity.class, notice).setup();
	}
}
