package com.weltedor.board2;

/**
 * Stores all shared constants and configuration values.
 * Provides global access to layout measurements, board values, and option keys.
 */
public final class Constants {
	// Scaling and screen dimensions
	public static double scale = 3.0D;
	/**
	 * At scale 3 this gives 2400 x 1440.
	 */
	public static int screenWidth = (int) (800.0D * scale);
	public static int screenHeight = (int) (480.0D * scale);

	// Option key
	public static String optionKey = "com.weltedor.bacteriaxd2.option";

	// Board size values
	public static int defaultBoardSize = 8;
	public static int maxBoardSize = 8;

	// Cell state values
	public static int CELL_EMPTY = 0;
	/**
	 * The players are -1 and 1, so negating one gives the other, and the code uses -currentPlayer
	 * as the opponent. CELL_EMPTY (0) and CELL_SELECTED (2) match neither player.
	 */
	public static int PLAYER_ONE = -1;
	public static int PLAYER_TWO = 1;
	public static int CELL_SELECTED = 2;

	// Game state values
	public static int STATE_IDLE = 0;
	public static int STATE_PLAYING = 1;
	public static int STATE_OVER = 2;
	
}
