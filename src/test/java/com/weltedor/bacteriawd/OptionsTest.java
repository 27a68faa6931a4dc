/*
 * Walks the second app's options screen from the menu. It checks the defaults shown as checked and
 * the toggles and grid button saving their values. It then confirms a new game picks up the stored
 * grid, and finishes with the notice link and the close control.
 */
package com.weltedor.bacteriawd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.weltedor.board2.Constants;
import com.weltedor.common.WebNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void togglesSaveAndNoticeAndCloseWork() {
		ZPocketBacteriaActivity menu = Screens.menu();
		Screens.at(menu.gameView.layout, 576, 200).performClick();
		ZOptionActivity options = Robolectric.buildActivity(ZOptionActivity.class, Screens.next(menu, ZOptionActivity.class)).setup().get();
		OptionsView v = options.optionView;
		// With nothing stored in this test's fresh preferences, sound, 30 seconds and the 8 grid
		// start checked.
		assertTrue(v.soundButton.checked);
		assertTrue(v.timeThirtyButton.checked);
		assertTrue(v.gridEightButton.checked);

		v.soundButton.performClick();
		v.vibrationButton.performClick();
		v.timeTenButton.performClick();
		// This position reaches the 6 grid control, as the GRID value and the checked states below
		// confirm.
		Screens.at(v.layout, 360, 375).performClick();
		SharedPreferences prefs = options.getSharedPreferences(Constants.optionKey, 0);
		assertFalse(prefs.getBoolean("SOUND", true));
		assertFalse(prefs.getBoolean("VIBRATION", true));
		assertEquals(10, prefs.getInt("TIME", 0));
		assertEquals(6, prefs.getInt("GRID", 0));
		assertTrue(v.gridSixButton.checked);
		assertFalse(v.gridEightButton.checked);
		assertEquals(6, Screens.game(2).game.boardSize);
		assertFalse(v.soundButton.checked);
		assertFalse(v.vibrationButton.checked);
		assertTrue(v.timeTenButton.checked);
		assertFalse(v.timeThirtyButton.checked);
		// The checked time button is drawn from DrawableRes.aS, so the state shows on screen and
		// is not only stored.
		assertEquals(DrawableRes.aS, shadowOf(v.timeTenButton.getBackground()).getCreatedFromResId());

		v.noticeButton.performClick();
		Screens.next(options, WebNoticeActivity.class);
		// The position passed to Screens.at reaches the close control, which finishes the
		// activity.
		Screens.at(v.layout, 710, 3).performClick();
		assertTrue(options.isFinishing());
	}
}
