/*
 * Robolectric tests of the main menu. setUp builds a fresh ZPocketBacteriaActivity for each test,
 * and its menuView's buttons are reached by field or by child index in menu.layout. Started
 * activities are read back through next(), whose Intent names the target and carries the GAMEMODE
 * extra. Quitting is checked with ExitGuard.exits around the action, and then with isFinishing.
 */
package com.weltedor.bacteriaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.weltedor.common.WebNoticeActivity;
import com.weltedor.common.ExitGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the main menu's buttons, Back key and ad popup. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    ZPocketBacteriaActivity activity;
    MainMenuView menu;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup().get();
        menu = activity.menuView;
    }

    /**
     * Robolectric removes the Intent it returns, so successive calls see successive starts.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playButtonsOpenTheGameInTheirMode() {
        // Play starts mode 1 and the second play button starts mode 2; 0 is only the fallback for
        // a missing extra.
        menu.playButton.performClick();
        Intent game = next();
        assertEquals(ZGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("GAMEMODE", 0));
        menu.playMode2Button.performClick();
        assertEquals(2, next().getIntExtra("GAMEMODE", 0));
    }

    @Test
    public void optionsAndHelpOpenTheirScreens() {
        menu.optionsButton.performClick();
        assertEquals(ZOptionActivity.class.getName(), next().getComponent().getClassName());
        menu.helpButton.performClick();
        assertEquals(WebNoticeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void hiddenTopLeftButtonShowsTheVersion() {
        // Child 1 of the layout is the hidden button, and its dialog carries the version text.
        menu.layout.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version : 1.0", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void closeMenuButtonQuits() {
        // Child 5 quits; afterwards the shared static MainMenuView.sound is null.
        assertTrue(ExitGuard.exits(() -> menu.layout.getChildAt(5).performClick()));
        assertTrue(activity.isFinishing());
        assertNull(MainMenuView.sound);
    }

    @Test
    public void backQuits() {
        assertTrue(ExitGuard.exits(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adPopupShowsOnceTheAdHasLoaded() {
        // idle runs what the menu posted to the main Looper; after that the popup shows with
        // adView as its first child.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.popup.isShowing());
        assertEquals(menu.adView, menu.popupContent.getChildAt(0));
    }

    @Test
    public void wakeLockIsHeldOnlyWhileTheMenuIsInFront() {
        // The lock is held after resume, released after pause and stop, held again after start and
        // resume, and released again at destroy.
        ActivityController<ZPocketBacteriaActivity> controller = Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
        PowerManager.WakeLock lock = controller.get().wakeLock;
        assertTrue(lock.isHeld());
        controller.pause().stop();
        assertFalse(lock.isHeld());
        controller.start().resume();
        assertTrue(lock.isHeld());
        controller.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }
}
