/*
 * Robolectric check that Splash shows a SplashView and has started nothing at first, then starts
 * ZPocketBacteriaActivity and finishes once three seconds of main-Looper time have passed.
 */
package com.weltedor.bacteriaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: Splash shows its picture, then opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheMainMenu() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof SplashView);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // The paused main Looper runs delayed tasks only when its clock is advanced, so the start
        // of the menu can only happen here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ZPocketBacteriaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The menu is built from the Intent that Splash sent, so it sees what the app would pass.
        ZPocketBacteriaActivity menu = Robolectric.buildActivity(ZPocketBacteriaActivity.class, next).setup().get();
        assertNotNull(menu.menuView);
    }
}
