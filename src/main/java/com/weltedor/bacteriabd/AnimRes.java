package com.weltedor.bacteriabd;

/**
 * The animation ids this app and its engine read.
 */
public final class AnimRes
{
	public static final int blink = R.anim.pulse;
	public static final int cellAppear = R.anim.cell_pop;
	public static final int screenEnter = R.anim.screen_enter;
	public static final int screenExit = R.anim.screen_exit;
}
