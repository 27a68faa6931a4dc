package com.weltedor.bacteriahd;

/**
 * Resource ids of the sounds, in the order SoundPlayer loads them.
 */
public final class SoundRes {
	static final int slot0Sound = R.raw.sound0;
	static final int slot1Sound = R.raw.sound1;
	static final int slot2Sound = R.raw.sound2;
	static final int slot3Sound = R.raw.sound3;
	static final int slot4Sound = R.raw.sound4;
	static final int slot5Sound = R.raw.sound5;
	static final int slot6Sound = R.raw.sound6;
	static final int slot7Sound = R.raw.sound7;
	static final int slot8Sound = R.raw.sound8;
}
