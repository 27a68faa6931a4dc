/*
 * Runs the second app's launch. The splash content is a SplashView, and after SPLASH_DELAY on the
 * looper it starts ZPocketBacteriaActivity and finishes. The menu built from that intent must use
 * its gameView as the content view itself.
 */
package com.weltedor.bacteriawd;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensTheMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(shadowOf(splash).getContentView() instanceof SplashView);
		Screens.idle(SplashView.SPLASH_DELAY);
		Intent next = Screens.next(splash, ZPocketBacteriaActivity.class);
		assertTrue(splash.isFinishing());
		ZPocketBacteriaActivity menu = Robolectric.buildActivity(ZPocketBacteriaActivity.class, next).setup().get();
		assertSame(menu.gameView, shadowOf(menu).getContentView());
	}
}
