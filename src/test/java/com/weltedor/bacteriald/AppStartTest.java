/*
 * Follows the app's launch path under Robolectric. The splash activity shows a SplashView as its
 * content. Once the main looper has advanced by SplashView.DELAY, the splash starts
 * ZPocketBacteriaActivity and finishes itself. The intent it started is then used to build the
 * menu, so the menu checks run on exactly what the splash sent.
 */
package com.weltedor.bacteriald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashShowsThenOpensTheMainMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof SplashView);
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashView.DELAY));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZPocketBacteriaActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ZPocketBacteriaActivity menu = Robolectric.buildActivity(ZPocketBacteriaActivity.class, next).setup().get();
		ViewGroup menuContent = menu.findViewById(android.R.id.content);
		// This is an identity check: the content root must be the very pocketView field, not just
		// some view in its place.
		assertTrue(menuContent.getChildAt(0) == menu.pocketView);
		assertTrue(menu.pocketView.startButton.isShown());
	}
}
