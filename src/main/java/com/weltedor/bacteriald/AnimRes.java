package com.weltedor.bacteriald;

/**
 * This code's names for its animation ids.
 */
public final class AnimRes {
	public static final int screen_enter = R.anim.screen_enter;
	public static final int screen_exit = R.anim.screen_exit;
	public static final int transition = R.anim.pulse;
	public static final int BLINK = R.anim.cell_pop;
}
