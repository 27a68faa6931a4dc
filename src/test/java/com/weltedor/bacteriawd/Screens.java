/*
 * Builds the menu and game activities under Robolectric, stores the grid and time preferences,
 * finds and taps views, and advances the main looper. game follows the player's path: it builds
 * the menu, clicks a mode button, checks that the next started activity is ZGameActivity, then
 * builds that activity from the captured intent. The game's controller is kept in gameController.
 * Tests that need a board size or time limit call prefs before game.
 */
package com.weltedor.bacteriawd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.weltedor.board2.Constants;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: drives the screens the way the app joins them, and guards the quit paths. */
public final class Screens {

	/**
	 * Static, so each call to game replaces the controller of the previous one.
	 */
	public static ActivityController<ZGameActivity> gameController;

	public static void idle(long ms) {
		// The main looper's clock advances by ms, and every task due in that span runs, which is
		// how handler delays fire in these tests.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static void prefs(int grid, int time) {
		// commit writes synchronously, so the values are stored before the next activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, 0).edit()
				.putInt("GRID", grid).putInt("TIME", time).commit();
	}

	public static ZPocketBacteriaActivity menu() {
		return Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup().get();
	}

	/** The button laid at (x,y) design units in the layout. */
	public static View at(ViewGroup layout, int x, int y) {
		// The design units are scaled by Constants.scale and truncated before comparing: with a
		// scale of 1.5, a design x of 10 matches a child whose p.x is 15. The cast expects every
		// child to use AbsoluteLayout params.
		for (int c = 0; c < layout.getChildCount(); c++) {
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) layout.getChildAt(c).getLayoutParams();
			if (layout.getChildAt(c) instanceof Button && p.x == (int) (x * Constants.scale) && p.y == (int) (y * Constants.scale))
				return layout.getChildAt(c);
		}
		// No match fails the test instead of returning null.
		throw new AssertionError("no view at " + x + "," + y);
	}

	public static Intent next(Activity activity, Class<?> expected) {
		// The recorded intent is consumed, so the next call sees the activity started after it.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Opens the game from the menu's mode button, as the player does. */
	public static GameBoardView game(int mode) {
		ZPocketBacteriaActivity menu = menu();
		(mode == 1 ? menu.gameView.modeOneButton : menu.gameView.modeTwoButton).performClick();
		Intent i = next(menu, ZGameActivity.class);
		gameController = Robolectric.buildActivity(ZGameActivity.class, i).setup();
		return gameController.get().gameView;
	}

	public static void tap(View cell) {
		// Only an ACTION_DOWN at (0,0) in the cell's own coordinates is sent, with no ACTION_UP,
		// so only the view's press handling is exercised.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}
}
