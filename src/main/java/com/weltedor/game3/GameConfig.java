package com.weltedor.game3;

/**
 * Static configuration values of the game.
 */
public final class GameConfig {

    /**
     * Reference screen size (800 x 480) multiplied by the scale.
     */
  
    public static double scale = 2.2d;
    public static int width;
    public static int height;
    static
    {
    	// With scale 2.2 this gives 1760 x 1056; the cast drops the fractional part.
    	width  = (int) ( 800 * scale );
    	height = (int) ( 480 * scale ); 
    }
    public static String optionKey = "com.weltedor.bacteriaxd2.option";
  
    /**
     * Number of cells along each edge of the board.
     */
    public static int sizeLarge = 8;

    public static int sizeDefault = 8;

    /**
     * Status codes for the board position.
     */
    public static int EMPTY = 0;
    /**
     * PLAYER_ONE and PLAYER_TWO must remain negatives of each other, because the opponent is
     * computed as -turn.
     */
    public static int PLAYER_ONE = -1;
    public static int PLAYER_TWO = 1;
    public static int MARKED = 2;

    public static int STATE_NONE = 0;
    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;

}
