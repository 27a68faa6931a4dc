package com.weltedor.bacteriabd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The splash view: shows the splash picture, then after a short delay opens the main menu and
 * finishes Splash, so Back from the menu does not return here.
 */
public final class MenuView extends View implements Runnable
{
	final Activity activity;
	
	public MenuView(Context c)
	{
		super(c);
		activity = (Activity)c;
		setBackgroundResource(DrawableRes.splash);
		postDelayed(this, 2000);
	}
	
	@Override
	public final void run()
	{
		activity.startActivity(new Intent(activity, ZPocketBacteriaActivity.class));
		activity.finish();
	}
}
