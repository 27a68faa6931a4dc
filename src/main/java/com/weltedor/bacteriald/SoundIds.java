package com.weltedor.bacteriald;

/**
 * This code's names for its sound ids, in SoundManager's load order.
 */
public final class SoundIds {
	public static final int sound0 = R.raw.sound0;
	public static final int sound1 = R.raw.sound1;
	public static final int sound2 = R.raw.sound2;
	public static final int sound3 = R.raw.sound3;
	public static final int sound4 = R.raw.sound4;
	public static final int sound5 = R.raw.sound5;
	public static final int sound6 = R.raw.sound6;
	public static final int sound7 = R.raw.sound7;
	public static final int sound8 = R.raw.sound8;
}
