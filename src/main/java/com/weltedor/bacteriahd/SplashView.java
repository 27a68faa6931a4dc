package com.weltedor.bacteriahd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

//splash screen: shows the splash picture, then opens the main menu and closes the splash
final class SplashView extends View implements Runnable
{
	static final long DELAY=2000;
	final Activity activity;
	
	SplashView(Context c)
	{
		super(c);
		activity=(Activity)c;
		setBackgroundResource(DrawableRes.splash);
		postDelayed(this,DELAY);
	}
	
	public final void run()
	{
		activity.startActivity(new Intent(activity,ZPocketBacteriaActivity.class));
		activity.finish();
	}
	
	// A splash left early does not open the menu.
	@Override
	protected void onDetachedFromWindow()
	{
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
