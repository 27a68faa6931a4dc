package com.weltedor.bacteriahd;

/**
 * Resource ids of the animations, under the names the code reads.
 */
public final class AnimRes {
	public static final int activityEnter = R.anim.screen_enter;
	public static final int activityExit = R.anim.screen_exit;
	public static final int fade = R.anim.pulse;
	public static final int cell_state_change = R.anim.cell_pop;
}
