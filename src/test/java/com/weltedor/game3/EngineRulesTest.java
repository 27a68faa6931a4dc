/*
 * Checks a fifth engine's rules on an 8x8 two-player game from Play with its timers stopped,
 * calling Board moves and controller handlers directly. lay writes each cell to both the model and
 * its tile view; row i fills cells[i], and the character index is the second coordinate.
 * board.changes lists the cells a move altered, in order, and the tests compare it exactly.
 */
package com.weltedor.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Message;

import com.weltedor.bacteriald.BacteriaGameView;
import com.weltedor.bacteriald.Play;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

	static final int ONE = GameConfig.PLAYER_ONE, TWO = GameConfig.PLAYER_TWO, EMPTY = GameConfig.EMPTY;

	/** A two-player game on 8x8 with its timers stopped. */
	static GameController game() {
		// Timers are stopped so only the handlers a test calls run.
		GameController game = Play.view(Play.game(2).get()).gameEngine;
		game.stopTimers();
		return game;
	}

	/** Lays rows of x (side one), o (side two) and . (empty); row i is cells[i]. */
	static void lay(GameController game, String... rows) {
		// Exactly 8 rows of 8 characters are read, and any character other than x or o becomes
		// empty.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				char c = rows[i].charAt(j);
				game.board.cells[i][j] = c == 'x' ? ONE : c == 'o' ? TWO : EMPTY;
				game.activity.tiles[i][j].setState(game.board.cells[i][j]);
			}
		}
	}

	/** Side one can reach only (0,0), by a jump from (2,2) that scores 0; every other target is taken. */
	static final String[] ONLY_A_JUMP = {
		".ooxxxxx", "oooxxxxx", "ooxxxxxx", "xxxxxxxx", "xxxxxxxx", "xxxxxxxx", "xxxxxxxx", "xxxxxxxx" };

	/**
	 * The jump from (2,2) flips the adjacent (1,1) but leaves (0,2), which is two steps from the
	 * corner, as TWO.
	 */
	static void assertJumpedToTheFreeCorner(GameController game) {
		assertEquals(ONE, game.board.cells[0][0]);
		assertEquals(EMPTY, game.board.cells[2][2]);
		assertEquals(ONE, game.board.cells[1][1]);
		assertEquals(TWO, game.board.cells[0][2]);
	}

	@Test
	public void cloneKeepsTheSourceJumpEmptiesItAndOnlyOpponentsNextToTheTargetFlip() {
		GameController game = game();
		Board board = game.board;
		board.select(game.activity.tiles[5][5]);
		board.moveSelected(4, 4);
		assertEquals(ONE, board.cells[5][5]);
		assertEquals(ONE, board.cells[4][4]);
		// A clone records only its landing cell.
		assertEquals(Arrays.asList(new Point(4, 4)), board.changes);

		board.changes.clear();
		game.turn = TWO;
		board.select(game.activity.tiles[0][0]);
		// (0,0) to (3,0) is three rows away, so the move is ignored and the tile at (0,0) stays
		// selected.
		board.moveSelected(3, 0);
		assertSame(game.activity.tiles[0][0], game.selectedCell);
		assertEquals(EMPTY, board.cells[3][0]);

		board.select(game.activity.tiles[1][1]);
		// Jump from (1,1): it flips the adjacent (4,4), leaves (5,5), two steps off, as ONE, and
		// records the source, the landing and the flip, in that order.
		board.moveSelected(3, 3);
		assertEquals(EMPTY, board.cells[1][1]);
		assertEquals(TWO, board.cells[3][3]);
		assertEquals(TWO, board.cells[4][4]);
		assertEquals(ONE, board.cells[5][5]);
		assertEquals(EMPTY, board.cells[3][4]);
		assertEquals(Arrays.asList(new Point(1, 1), new Point(3, 3), new Point(4, 4)), board.changes);
	}

	@Test
	public void turnPassesOrStaysWithTheSideThatCanMove() {
		GameController game = game();
		// From the starting position one turn check passes the turn to TWO.
		game.turnHandler.handleMessage(Message.obtain());
		assertEquals(TWO, game.turn);

		// TWO's lone piece at (0,0) is surrounded within two steps, so ONE keeps the turn, the
		// countdown goes back to startCount, and input is re-enabled.
		lay(game, "oxx.....", "xxx.....", "xxx.....", "........", "........", "........", "........", "........");
		game.turn = ONE;
		game.setCountdown(3);
		game.inputEnabled = false;
		game.turnHandler.handleMessage(Message.obtain());
		assertEquals(ONE, game.turn);
		assertEquals(game.startCount, game.countdown);
		assertTrue(game.inputEnabled);
	}

	@Test
	public void fullBoardEndsTheGameAndTheLargerSideWins() {
		GameController game = game();
		BacteriaGameView view = game.activity;
		// 24 ONE cells against 40 TWO cells on a full board: the game stops with TWO winning, and
		// the point lists hold 24 and 40 cells.
		lay(game, "xxxxxxxx", "xxxxxxxx", "xxxxxxxx", "oooooooo", "oooooooo", "oooooooo", "oooooooo", "oooooooo");
		game.turnHandler.handleMessage(Message.obtain());
		assertTrue(game.stopped);
		assertEquals(TWO, game.roundResult);
		assertEquals(GameConfig.STATE_TWO, view.spawnLimit);
		assertEquals(24, game.playerOnePoints.size());
		assertEquals(40, game.playerTwoPoints.size());

		// 32 cells per side ends level, with an empty result.
		lay(game, "xxxxxxxx", "xxxxxxxx", "xxxxxxxx", "xxxxxxxx", "oooooooo", "oooooooo", "oooooooo", "oooooooo");
		game.turnHandler.handleMessage(Message.obtain());
		assertEquals(EMPTY, game.roundResult);
	}

	@Test
	public void computerMovesOnlyToAFreeTarget() {
		GameController game = game();
		lay(game, ONLY_A_JUMP);
		game.turn = ONE;
		// Schedules the computer. After 1.1 s of looper time the test expects the only available
		// jump.
		game.aiHandler.scheduleAi();
		Play.idle(1100);
		assertJumpedToTheFreeCorner(game);
	}

	@Test
	public void timerAtZeroMovesOnlyToAFreeTarget() {
		GameController game = game();
		lay(game, ONLY_A_JUMP);
		game.turn = ONE;
		// One second left and the countdown handler resumed, so one second of looper time runs out
		// the time and forces the same jump.
		game.setCountdown(1);
		game.countdownHandler.resume();
		Play.idle(1000);
		assertJumpedToTheFreeCorner(game);
	}
}
