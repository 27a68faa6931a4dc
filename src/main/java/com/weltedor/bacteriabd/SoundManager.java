package com.weltedor.bacteriabd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * Loads the game's sound effects into a SoundPool and plays them by index.
 */
public final class SoundManager {

	/**
	 * These fields are static, so all instances share one pool; constructing a new SoundManager
	 * replaces it.
	 */
	static SoundPool soundPool = null;
	static Context context;
	static ArrayList soundIds;
	static public int SOUND_INDEX_0 = 0;
	static public int SOUND_INDEX_1 = 1;
	static public int SOUND_INDEX_2 = 2;
	static public int SOUND_INDEX_3 = 3;
	static public int SOUND_INDEX_4 = 4;
	static public int SOUND_INDEX_5 = 5;
	static public int SOUND_INDEX_6 = 6;
	static public int SOUND_INDEX_7 = 7;
	static public int SOUND_INDEX_8 = 8;	
	static public int SOUND_START = 6;
	static public int SOUND_FINISH = 0;
	static public int SOUND_MOVE = 3;
	static public int SOUND_FLIP = 2;
	static public int SOUND_RESULT = 4;

	/*Constructor */
	public SoundManager(Context ctx) {
		// Create a SoundPool with at most 2 simultaneous streams
		SoundManager.context = ctx;
		soundIds = new ArrayList();
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		try {
			// The order here defines the indices: SOUND_INDEX_n plays soundN. If a load throws,
			// the remaining sounds are never added.
			soundIds.add(soundPool.load(context, SoundIds.sound0, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound1, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound2, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound3, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound4, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound5, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound6, 1));
			soundIds.add(soundPool.load(context, SoundIds.sound7, 1));	
			soundIds.add(soundPool.load(context, SoundIds.sound8, 1));
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Afterwards soundPool is null, so playSound's null check silently skips playback.
	 */
	public static void release(){
		try {
			soundPool.release();
			soundPool = null;
          }
		catch (Exception ex) {
		}
	}

	/**
	 * called to play a sound
	 * 
	 * @param index
	 *            - the index of the loaded sound (one of the SOUND_INDEX_ values)
	 */
	public static void playSound(int index) {
		if (soundPool != null) {
			try {
				// Plays at full volume on both channels with priority 0, no loop and normal rate.
				// An out-of-range index is swallowed and plays nothing.
				soundPool.play((Integer) soundIds.get(index), 1, 1, 0, 0, 1.0f);
			} catch (Exception ex) {
			}
		}
	}
}
