package com.weltedor.bacteriald;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.weltedor.game3.GameConfig;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: walks the app's own screens as they join, and guards the quit paths. */
public final class Play {

	public static ZPocketBacteriaActivity menu() {
		return Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup().get();
	}

	/** Opens a game from the main menu: mode 1 by the start button, mode 2 by the challenge button. */
	public static ActivityController<ZGameActivity> game(int mode) {
		ZPocketBacteriaActivity menu = menu();
		(mode == 1 ? menu.pocketView.startButton : menu.pocketView.challengeButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		ActivityController<ZGameActivity> controller = Robolectric.buildActivity(ZGameActivity.class, intent).setup();
		idle(0);
		return controller;
	}

	public static BacteriaGameView view(ZGameActivity activity) { return activity.gameView; }

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameConfig.optionKey, Context.MODE_PRIVATE);
	}

	public static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	public static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}
}
