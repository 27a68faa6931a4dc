/*
 * Follows app start. Once the looper has run for SplashView.DELAY milliseconds, the splash
 * activity starts the main menu and finishes itself; the started intent then builds the menu,
 * which must come up with its view.
 */
package com.weltedor.bacteriahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensMainMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling for exactly the delay lets the splash's timed step run in simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashView.DELAY));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZPocketBacteriaActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ZPocketBacteriaActivity menu = Robolectric.buildActivity(ZPocketBacteriaActivity.class, next).setup().get();
		assertNotNull(menu.menuView);
	}
}
