package com.weltedor.bacteriawd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

/**
 * The splash screen: shows the splash picture over the screen, then after a short delay opens the
 * main menu and finishes the Splash activity.
 */
public final class SplashView extends ImageView
{
	static final int SPLASH_DELAY = 2000;

	final Activity activity;

	public SplashView(Context context)
	{
		super(context);
		activity = (Activity)context;
		setBackgroundResource(DrawableRes.splash);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				activity.startActivity(new Intent(activity, ZPocketBacteriaActivity.class));
				activity.overridePendingTransition(AnimRes.d, AnimRes.b);
				activity.finish();
			}
		}, SPLASH_DELAY);
	}
}
