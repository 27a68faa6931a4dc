package com.weltedor.bacteriahd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weltedor.game2.Config;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: builds the screens the way the app joins them, runs the clock, guards quit paths. */
public final class Launch {

	public static ZPocketBacteriaActivity menu() {
		return Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup().get();
	}

	/** The menu first (it makes the sound player and vibrator), then a game in the given mode. */
	public static ActivityController<ZGameActivity> game(int mode) {
		menu();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGameActivity.class);
		return Robolectric.buildActivity(ZGameActivity.class, intent.putExtra("GAMEMODE", mode)).setup();
	}

	public static GameScreen screen(ZGameActivity activity) {
		return activity.gameView;
	}

	public static void save(String key, int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(Config.optionKey, 0).edit().putInt(key, value).commit();
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
