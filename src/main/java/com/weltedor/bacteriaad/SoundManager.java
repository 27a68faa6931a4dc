/*
 * Loads nine sound resources into one shared SoundPool and plays them by index. The constructor
 * fills the static state that the static play and release methods read. A SoundManager must
 * therefore be constructed before play has any effect, and after release nothing plays until the
 * next construction.
 */
package com.weltedor.bacteriaad;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
	public static int SOUND_0 = 0;
	public static int SOUND_1 = 1;
	public static int SOUND_2 = 2;
	public static int SOUND_3 = 3;
	public static int SOUND_4 = 4;
	public static int SOUND_5 = 5;
	public static int SOUND_6 = 6;
	public static int SOUND_7 = 7;
	public static int SOUND_8 = 8;
	/**
	 * Holds the pool's sample ids in load order, so each SOUND_n constant is the list position of
	 * soundn. A load that throws stops the list short, and the later indices then play nothing.
	 */
	static ArrayList soundIds;
	static Context context;
	static SoundPool soundPool = null;

	public SoundManager(Context context) {
		SoundManager.context = context;
		soundIds = new ArrayList();
		// At most two streams play at once. Stream type 3 is the music stream, which is the one
		// the activities' volume keys adjust.
		soundPool = new SoundPool(2, 3, 0);
		try {
			soundIds.add(soundPool.load(context, SoundRes.sound0, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound1, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound2, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound3, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound4, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound5, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound6, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound7, 1));
			soundIds.add(soundPool.load(context, SoundRes.sound8, 1));
		} catch (Exception exception) {
		}
	}

	public static void release() {
		try {
			soundPool.release();
			soundPool = null;
			return;
		} catch (Exception exception) {
		}
	}

	public static void play(int soundIndex) {
		if (soundPool != null) {
			try {
				// Plays at full volume on both channels, priority 0, no loop and normal rate. An
				// index past the end of the list throws inside the try and plays nothing.
				soundPool.play((((Integer) soundIds.get(soundIndex))
						.intValue()), 1.0f, 1.0f, 0, 0, 1.0f);
				return;
			} catch (Exception exception) {
			}

		}
	}
}
