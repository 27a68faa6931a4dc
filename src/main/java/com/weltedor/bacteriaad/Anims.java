package com.weltedor.bacteriaad;

/**
 * Animation ids under the names this code reads: the screen transitions, the endless pulse of the
 * side to move and a cell's short pop on a state change.
 */
public final class Anims {
    public static final int enterAnim = R.anim.screen_enter;
    public static final int exitAnim = R.anim.screen_exit;
    public static final int boardAnimation = R.anim.pulse;
    public static final int cellPress = R.anim.cell_pop;
}
