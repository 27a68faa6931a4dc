/*
 * Helpers that every bacteriabd test goes through. Positions are given in unscaled design units
 * and multiplied by Constants.scale. Time passes only when idle advances the main looper, and
 * prefs opens the same preferences file as the app's options under Constants.optionKey.
 */
package com.weltedor.bacteriabd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.weltedor.board.Constants;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared test steps: find a button by its design position, open screens, tap cells. */
final class TestUi {

	/**
	 * Scans only the direct children, compares the scaled design point, truncated to int, with
	 * each child's AbsoluteLayout position, and returns the first clickable match; non-clickable
	 * views at the same spot are skipped. A child without AbsoluteLayout params makes the cast
	 * throw.
	 */
	static View at(ViewGroup group, int x, int y) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			if (v.isClickable() && p.x == (int) (x * Constants.scale) && p.y == (int) (y * Constants.scale)) return v;
		}
		throw new AssertionError("no view at " + x + "," + y);
	}

	/**
	 * Runs the main looper tasks due within ms of simulated time, so delayed posts and timers fire
	 * without real waiting.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static SharedPreferences prefs() {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, 0);
	}

	static ZPocketBacteriaActivity menu() {
		return Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup().get();
	}

	/** Opens the game the way the menu does, by clicking its mode button. */
	static ActivityController<ZGameActivity> game(int mode) {
		// Mode 1 clicks the normal button; any other value clicks the hard button.
		ZPocketBacteriaActivity menu = menu();
		(mode == 1 ? menu.gameView.normalModeButton : menu.gameView.hardModeButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(ZGameActivity.class, intent).setup();
	}

	static void tap(View cell) {
		// A bare ACTION_DOWN at 0,0 goes straight to onTouchEvent, so only the cell's own handler
		// runs, and no ACTION_UP follows.
		cell.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}
}
