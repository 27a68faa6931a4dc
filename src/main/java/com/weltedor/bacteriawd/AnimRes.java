package com.weltedor.bacteriawd;

/**
 * This app's names for its animations: the pulse of the side to move and the screen transitions.
 */
public final class AnimRes {
	public static final int fade = R.anim.pulse;
	public static final int d = R.anim.screen_enter;
	public static final int b = R.anim.screen_exit;
}
