package com.weltedor.bacteriald;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Shows the splash picture over the screen, then opens the main menu and closes the splash.
 */
public final class SplashView extends ImageView implements Runnable {

	static final long DELAY = 2000L;

	final Splash splash;

	public SplashView(Splash pSplash) {

		super(pSplash);
		splash = pSplash;
		setScaleType(ScaleType.FIT_XY);
		setImageResource(DrawableIds.splash);
		new Handler().postDelayed(this, DELAY);
	}

	@Override
	public final void run() {

		splash.startActivity(new Intent(splash, ZPocketBacteriaActivity.class));
		splash.finish();
	}
}
