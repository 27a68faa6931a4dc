package com.weltedor.bacteriawd;

/**
 * The engine's name for the animation of a cell's state change.
 */
public final class AnimIds {
	public static final int cellStateAnim = R.anim.cell_pop;
}
