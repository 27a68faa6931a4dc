/*
 * Tests the bacteriahd options screen, built directly after Launch.menu has run once rather than
 * from a menu click. Each toggle is checked on screen and in the preferences under
 * Config.optionKey, and the saved grid is shown to reach a game started afterwards.
 */
package com.weltedor.bacteriahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import com.weltedor.common.WebNoticeActivity;
import com.weltedor.game2.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void togglesSaveAndShowTheirState() {
		// Starts the menu first so its sound player and vibrator exist before the options screen
		// opens.
		Launch.menu();
		ZOptionActivity options = Robolectric.buildActivity(ZOptionActivity.class).setup().get();
		OptionsView view = options.optionsView;
		SharedPreferences prefs = options.getSharedPreferences(Config.optionKey, 0);
		// Defaults with nothing saved: sound on, 30 seconds, 8x8 grid.
		assertTrue(view.soundToggle.checked);
		assertTrue(view.time30Toggle.checked);
		assertTrue(view.gridEightToggle.checked);

		view.soundToggle.performClick();
		view.vibrationToggle.performClick();
		// Each toggle writes at once; the time toggles form one group, so 10 unchecks 30 and 20
		// later unchecks 10.
		view.time10Toggle.performClick();
		assertFalse(prefs.getBoolean("SOUND", true));
		assertFalse(prefs.getBoolean("VIBRATION", true));
		assertEquals(10, prefs.getInt("TIME", 0));
		assertFalse(view.soundToggle.checked);
		assertFalse(view.vibrationToggle.checked);
		assertTrue(view.time10Toggle.checked);
		assertFalse(view.time30Toggle.checked);

		view.time20Toggle.performClick();
		assertEquals(20, prefs.getInt("TIME", 0));
		assertTrue(view.time20Toggle.checked);
		assertFalse(view.time10Toggle.checked);

		view.gridSixToggle.performClick(); // the game reads this at its next start
		assertEquals(6, prefs.getInt("GRID", 0));
		assertTrue(view.gridSixToggle.checked);
		assertFalse(view.gridEightToggle.checked);
		// A game built after the change opens with a 6x6 board.
		assertEquals(6, Launch.screen(Launch.game(2).get()).gameModel.boardSize);
	}

	@Test
	public void noticeOpensAndCloseFinishes() {
		Launch.menu();
		ZOptionActivity options = Robolectric.buildActivity(ZOptionActivity.class).setup().get();
		options.optionsView.webNoticeButton.performClick();
		assertEquals(WebNoticeActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		// Child 0 of the layout is the close control.
		options.optionsView.layout.getChildAt(0).performClick();
		assertTrue(options.isFinishing());
	}
}
