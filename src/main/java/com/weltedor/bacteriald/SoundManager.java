/*
 * Loads nine sound effects into one static SoundPool and plays them by index. The constructor
 * fills the static pool and ID list that the static release and play methods then use, so play
 * does nothing until an instance has been built. After release the pool is null, and play stays
 * silent until a new instance is created.
 */
package com.weltedor.bacteriald;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {

	static SoundPool soundPool = null;
	static Context context = null;
	/**
	 * Holds the IDs that load returned, in load order, so SOUND_n selects the nth sample.
	 */
	static ArrayList soundIds;
	public static int SOUND_0 = 0;
	public static int SOUND_1 = 1;
	public static int SOUND_2 = 2;
	public static int SOUND_3 = 3;
	public static int SOUND_4 = 4;
	public static int SOUND_5 = 5;
	public static int SOUND_6 = 6;
	public static int SOUND_7 = 7;
	public static int SOUND_8 = 8;

	public SoundManager (Context c) {

		context = c;
		soundIds = new ArrayList();
		// Allows at most two streams at once on STREAM_MUSIC, the stream the activities' volume
		// keys adjust.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		// If one load throws, the loads after it are skipped and the IDs already added stay; play
		// then fails on the missing indexes, and that failure is swallowed.
		try {

			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound0, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound1, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound2, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound3, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound4, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound5, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound6, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound7, 1)));
			soundIds.add(Integer.valueOf(soundPool.load(context, SoundIds.sound8, 1)));

		} catch (Exception ex) {

		}
	}
	public static void release() {

		try {

			soundPool.release();
			soundPool = null;
		} catch (Exception ex) {

		}
	}
	public static void play(int soundId) {

		if (soundPool != null) {

			try {

				// An index outside soundIds throws IndexOutOfBoundsException, which is caught, so
				// nothing plays.
				soundPool.play(
						((Integer) soundIds.get(soundId)).intValue(),
						1.0F, 1.0F, 0, 0, 1.0F);

			} catch (Exception ex) {

			}
		}
	}
}
