/*
 * Holds the shared numeric settings: the screen size scaled by scale, the board sizes, and the
 * side and cell codes stored in board cells and views.
 */
package com.weltedor.board;

public final class Constants {
    public static double scale = 1.1D;
    /**
     * Computed once, when the class loads: 800 x 1.1 gives 880 and 480 x 1.1 gives 528. Changing
     * scale later does not update them.
     */
    public static int width = (int)(800.0D * scale);
    public static int height = (int)(480.0D * scale);
    public static String optionKey = "com.weltedor.bacteriaxd2.option";
    public static int sizeSmall = 8;
    public static int sizeLarge = 8;
    public static int stateEmpty = 0;
    public static int sideRed = -1;
    public static int sideBlue = 1;
    public static int stateMarked = 2;
    /**
     * stateNone, stateOne and stateTwo are also the phase values.
     */
    public static int stateNone = 0;
    public static int stateOne = 1;
    public static int stateTwo = 2;
}
