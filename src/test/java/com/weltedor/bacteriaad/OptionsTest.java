/*
 * Robolectric test of ZOptionActivity. It seeds the options preferences, builds the screen and
 * checks that the toggles show the saved values. It then clicks them and checks both the saved
 * values and the active marks. Finally it opens the notice page and closes the screen through
 * child 0 of its layout.
 */
package com.weltedor.bacteriaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.weltedor.common.WebNoticeActivity;
import com.weltedor.game.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the options screen shows the saved settings, saves its toggles and grid size, opens the notice page and closes. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    @Test
    public void togglesShowAndSaveTheSettings() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, 0);
        // VIBRATION is left unset, and its button still shows active, so a missing value reads as
        // on. The time and grid buttons act as groups in which only the saved choice is active.
        prefs.edit().putBoolean("SOUND", false).putInt("TIME", 20).putInt("GRID", 6).commit();
        ZOptionActivity activity = Robolectric.buildActivity(ZOptionActivity.class).setup().get();
        OptionsView view = activity.optionView;
        assertFalse(view.soundButton.active);
        assertTrue(view.vibrationButton.active);
        assertTrue(view.time20Button.active);
        assertFalse(view.time30Button.active);
        assertTrue(view.grid6Button.active);
        assertFalse(view.grid8Button.active);

        // Each toggle click flips the saved boolean: SOUND goes from false to true and VIBRATION
        // from true to false.
        view.soundButton.performClick();
        view.vibrationButton.performClick();
        view.time10Button.performClick();
        assertTrue(prefs.getBoolean("SOUND", false));
        assertTrue(view.soundButton.active);
        assertFalse(prefs.getBoolean("VIBRATION", true));
        assertFalse(view.vibrationButton.active);
        assertEquals(10, prefs.getInt("TIME", 0));
        assertTrue(view.time10Button.active);
        assertFalse(view.time20Button.active);
        view.time30Button.performClick();
        assertEquals(30, prefs.getInt("TIME", 0));
        // Grid 8 replaces the saved 6 and moves the active mark.
        view.grid8Button.performClick();
        assertEquals(8, prefs.getInt("GRID", 0));
        assertTrue(view.grid8Button.active);
        assertFalse(view.grid6Button.active);

        view.webNoticeButton.performClick();
        assertEquals(WebNoticeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view.layout.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
