/*
 * Constants for the engine's drawables. There are three ten-digit sets, one each for score, moves
 * and timer, and single ids for the highlight, the pieces, the turn panels and the player labels.
 */
package com.weltedor.bacteriawd;

/**
 * The engine's names for its drawable resources: digits, pieces, turn panels and side labels.
 */
public final class DigitIds {
	/**
	 * The score digits use the small digit drawables, 0 to 9 in order.
	 */
	public static final int SCORE_0 = R.drawable.digit_small_0;
	public static final int SCORE_1 = R.drawable.digit_small_1;
	public static final int SCORE_2 = R.drawable.digit_small_2;
	public static final int SCORE_3 = R.drawable.digit_small_3;
	public static final int SCORE_4 = R.drawable.digit_small_4;
	public static final int SCORE_5 = R.drawable.digit_small_5;
	public static final int SCORE_6 = R.drawable.digit_small_6;
	public static final int SCORE_7 = R.drawable.digit_small_7;
	public static final int SCORE_8 = R.drawable.digit_small_8;
	public static final int SCORE_9 = R.drawable.digit_small_9;
	/**
	 * The move digits reuse the same small drawables as the score digits, so the two counters look
	 * identical; changing one drawable changes both.
	 */
	public static final int MOVES_0 = R.drawable.digit_small_0;
	public static final int MOVES_1 = R.drawable.digit_small_1;
	public static final int MOVES_2 = R.drawable.digit_small_2;
	public static final int MOVES_3 = R.drawable.digit_small_3;
	public static final int MOVES_4 = R.drawable.digit_small_4;
	public static final int MOVES_5 = R.drawable.digit_small_5;
	public static final int MOVES_6 = R.drawable.digit_small_6;
	public static final int MOVES_7 = R.drawable.digit_small_7;
	public static final int MOVES_8 = R.drawable.digit_small_8;
	public static final int MOVES_9 = R.drawable.digit_small_9;
	/**
	 * The timer digits use the large digit drawables, 0 to 9 in order.
	 */
	public static final int TIMER_0 = R.drawable.digit_large_0;
	public static final int TIMER_1 = R.drawable.digit_large_1;
	public static final int TIMER_2 = R.drawable.digit_large_2;
	public static final int TIMER_3 = R.drawable.digit_large_3;
	public static final int TIMER_4 = R.drawable.digit_large_4;
	public static final int TIMER_5 = R.drawable.digit_large_5;
	public static final int TIMER_6 = R.drawable.digit_large_6;
	public static final int TIMER_7 = R.drawable.digit_large_7;
	public static final int TIMER_8 = R.drawable.digit_large_8;
	public static final int TIMER_9 = R.drawable.digit_large_9;
	public static final int cellHighlight = R.drawable.cell_highlight;
	public static final int pieceOne = R.drawable.piece_one;
	public static final int pieceTwo = R.drawable.piece_two;
	/**
	 * The neutral piece is drawn with the marked-cell image, not a piece image of its own.
	 */
	public static final int pieceNeutral = R.drawable.cell_marked;
	/**
	 * The three glow ids point to the turn panel images, one for each side and one neutral.
	 */
	public static final int glowPlayerOne = R.drawable.turn_panel_side_one;
	public static final int glowPlayerTwo = R.drawable.turn_panel_side_two;
	public static final int glowNeutral = R.drawable.turn_panel_neutral;
	/**
	 * Labels shown for the human and the computer player.
	 */
	public static final int indicatorHuman = R.drawable.label_you;
	public static final int indicatorComputer = R.drawable.label_cpu;
}
