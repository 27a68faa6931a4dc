package com.weltedor.bacteriawd;

/**
 * This app's names for its sounds, in the sound player's load order.
 */
public final class SoundRes {
	public static final int tick = R.raw.sound0;
	public static final int ting = R.raw.sound1;
	public static final int tickThird = R.raw.sound2;
	public static final int lost = R.raw.sound3;
	public static final int down = R.raw.sound4;
	public static final int up = R.raw.sound5;
	public static final int good = R.raw.sound6;
	public static final int go = R.raw.sound7;
	public static final int bingo = R.raw.sound8;
}
