/*
 * Shared static settings: board sizes, cell and side codes, and game-state values.
 */
package com.weltedor.game;

public final class Constants
{
	public static double scale = 1.0;
	/**
	 * Both sizes are computed from scale once, when the class loads, so they stay 800 and 480 if
	 * scale changes later.
	 */
	public static int screenWidth = (int)(800 * scale);
	public static int screenHeight = (int)(480 * scale);
	
	public static String optionKey = "com.weltedor.bacteriaxd2.option";
	
	public static int defaultSize = 8;
	public static int maxSize = 8;
	
	public static int cellEmpty = 0;
	/**
	 * The sides are -1 and 1, so negating one side gives the other, as -currentSide does.
	 */
	public static int sideOne = -1;
	public static int sideTwo = 1;
	public static int cellMarked = 2;
	
	/**
	 * Values stored into GameBoardView.gameState.
	 */
	public static int stateIdle = 0x0000;
	public static int stateBusy = 0x0001;
	public static int stateDone = 0x0002;
}
