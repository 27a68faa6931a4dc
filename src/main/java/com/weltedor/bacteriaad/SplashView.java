/*
 * Builds a centred AbsoluteLayout the size of the design area and lays the splash image over it.
 * The constructor schedules run on the view's own handler. After the delay, run starts the main
 * menu activity and closes the splash activity.
 */
package com.weltedor.bacteriaad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.game.Constants;

/**
 * Shows the splash picture over the centred design area, then after a short delay opens the main
 * menu and finishes the Splash activity.
 */
public final class SplashView extends LinearLayout implements Runnable {

    /**
     * Delay in milliseconds passed to postDelayed, so the splash stays up for two seconds.
     */
    static final long DELAY = 2000;

    final Activity activity;

    public SplashView(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        setGravity(Gravity.CENTER);
        AbsoluteLayout layout = new AbsoluteLayout(context);
        // The gravity set above centres this fixed-size layout when the screen is larger than the
        // design area.
        addView(layout, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
        ImageView splashImage = new ImageView(context);
        splashImage.setBackgroundResource(DrawableIds.splash);
        layout.addView(splashImage, new AbsoluteLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight, 0, 0));
        postDelayed(this, DELAY);
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ZPocketBacteriaActivity.class));
        // Finishing here removes the splash from the back stack.
        activity.finish();
    }
}
