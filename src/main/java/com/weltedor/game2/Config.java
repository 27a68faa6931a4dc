/*
 * Shared static settings: a screen size from a 1.5 scale (800 by 480 becomes 1200 by 720), a
 * preference key, board sizes, cell values and game states.
 */
package com.weltedor.game2;

public final class Config {

    public static double scale = 1.5;
    public static int width = (int) (800 * scale);
    public static int height = (int) (480 * scale);
    public static String optionKey = "com.weltedor.bacteriaxd2.option";
    public static int defaultBoardSize = 8;
    public static int fullBoardSize = 8;

    public static int EMPTY = 0;
    /**
     * The sides are -1 and 1, so -currentColor gives the opponent.
     */
    public static int PLAYER_A = -1;
    public static int PLAYER_B = 1;
    public static int HIGHLIGHTED = 2;

    /**
     * These values are stored in GameScreen.gameState.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_RUNNING = 1;
    public static int STATE_OVER = 2;

}
