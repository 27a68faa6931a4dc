/*
 * Checks a second engine's rules by playing through the UI. Screens.game opens each game from the
 * menu, and every move is two taps on cell views, so selection, placement, flips, turn passing,
 * the score digits and the end screen are exercised together. position writes the model grid and
 * copies each value to its cell view, which keeps the two in step before a tap. Screens.idle
 * advances the main looper so delayed flips, the countdown and end-of-game steps run.
 */
package com.weltedor.board2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltedor.bacteriawd.GameBoardView;
import com.weltedor.bacteriawd.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	static final int P1 = Constants.PLAYER_ONE, P2 = Constants.PLAYER_TWO, EMPTY = Constants.CELL_EMPTY;

	/** Fills the board with fill, puts each {x, y, value}, and shows the result. */
	static void position(GameBoardView gv, int fill, int[]... cells) {
		// The loops use g.boardSize, so position fits whatever size the game was built with. The
		// cells entries are applied after the fill, and later duplicates win.
		GameController g = gv.game;
		for (int x = 0; x < g.boardSize; x++)
			for (int y = 0; y < g.boardSize; y++)
				g.board.grid[x][y] = fill;
		for (int[] c : cells)
			g.board.grid[c[0]][c[1]] = c[2];
		for (int x = 0; x < g.boardSize; x++)
			for (int y = 0; y < g.boardSize; y++)
				gv.cells[x][y].setState(g.board.grid[x][y]);
	}

	static void move(GameBoardView gv, int fromX, int fromY, int toX, int toY) {
		Screens.tap(gv.cells[fromX][fromY]);
		Screens.tap(gv.cells[toX][toY]);
	}

	@Test
	public void jumpEmptiesTheSourceFlipsNeighboursAndPassesTheTurn() {
		GameBoardView gv = Screens.game(2);
		// (5,5) to (3,3) is a jump, so the source empties. After a second the test expects (2,2),
		// next to the target, to show P1 and the counts to read 10 for P1 (two-digit field,
		// one-digit hidden) and 8 for P2.
		move(gv, 5, 5, 3, 3);
		assertEquals(EMPTY, gv.game.board.grid[5][5]);
		assertEquals(P1, gv.game.board.grid[3][3]);
		Screens.idle(1000);
		assertEquals(P1, gv.cells[2][2].state);
		assertEquals(P2, gv.game.currentPlayer);
		assertEquals(10, gv.playerOneCountTwoDigits.value);
		assertEquals(View.INVISIBLE, gv.playerOneCountOneDigit.getVisibility());
		assertEquals(8, gv.playerTwoCountOneDigit.value);
	}

	@Test
	public void turnStaysWhenTheOpponentCannotMove() {
		GameBoardView gv = Screens.game(2);
		// P2's only piece at (0,0) is surrounded, within two steps, by P1. The clone from (2,2)
		// leaves that 3x3 block unchanged, so P2 cannot move and P1 keeps the turn with input
		// enabled.
		position(gv, EMPTY, new int[] {0, 0, P2}, new int[] {1, 0, P1}, new int[] {2, 0, P1}, new int[] {0, 1, P1},
				new int[] {1, 1, P1}, new int[] {2, 1, P1}, new int[] {0, 2, P1}, new int[] {1, 2, P1}, new int[] {2, 2, P1});
		move(gv, 2, 2, 3, 3);
		Screens.idle(600);
		assertEquals(P1, gv.game.currentPlayer);
		assertTrue(gv.game.inputEnabled);
	}

	@Test
	public void gameEndsWhenASideIsGoneAndShowsTheResult() {
		GameBoardView gv = Screens.game(2);
		// The clone to (3,4) lands next to the lone P2 at (4,4), which flips and leaves P2 with no
		// pieces. After 2.5 s the test expects P1 as winner, the idle state, the glow overlay, the
		// popup, and the cell views at (0,2) and (3,3) showing P1 and empty.
		position(gv, EMPTY, new int[] {3, 3, P1}, new int[] {4, 4, P2});
		move(gv, 3, 3, 3, 4);
		Screens.idle(2500);
		assertEquals(P1, gv.game.winner);
		assertEquals(Constants.STATE_IDLE, gv.gameState);
		assertEquals(View.VISIBLE, gv.glowOverlay.getVisibility());
		assertEquals(P1, gv.cells[0][2].state);
		assertEquals(EMPTY, gv.cells[3][3].state);
		assertTrue(gv.adPopup.isShowing());
	}

	@Test
	public void gameEndsWhenTheBoardIsFull() {
		// On 6x6, P1's clone from (1,1) into the only free cell, (0,0), flips (0,1) and (1,0).
		// That leaves 4 P1 against 32 P2 on a full board: the state is over after a second, and
		// idle with P2 as winner four seconds later.
		Screens.prefs(6, 30);
		GameBoardView gv = Screens.game(2);
		position(gv, P2, new int[] {0, 0, EMPTY}, new int[] {1, 1, P1});
		move(gv, 1, 1, 0, 0);
		Screens.idle(1000);
		assertEquals(Constants.STATE_OVER, gv.gameState);
		Screens.idle(4000);
		assertEquals(P2, gv.game.winner);
		assertEquals(Constants.STATE_IDLE, gv.gameState);
	}

	/** 6x6 full of P2 except the free (5,5), and P1 around it: every P2 move there scores 0 at best. */
	static GameBoardView onlyOneFreeTarget(int mode) {
		// A 6x6 board with a 30-second limit. All three cells next to (5,5) are P1, so P2 can only
		// jump there from two steps away. The turn is handed to P2 by setting currentPlayer
		// directly.
		Screens.prefs(6, 30);
		GameBoardView gv = Screens.game(mode);
		position(gv, P2, new int[] {5, 5, EMPTY}, new int[] {4, 4, P1}, new int[] {4, 5, P1}, new int[] {5, 4, P1},
				new int[] {5, 3, P1}, new int[] {3, 5, P1});
		gv.game.currentPlayer = P2;
		return gv;
	}

	@Test
	public void computerMovesToAFreeTarget() {
		GameBoardView gv = onlyOneFreeTarget(1);
		// Schedules the computer directly. After 1.1 s the test expects P2 at (5,5) and (4,3)
		// emptied, which is the jump it chose.
		gv.game.aiHandler.scheduleAi();
		Screens.idle(1100);
		assertEquals(P2, gv.game.board.grid[5][5]);
		assertEquals(EMPTY, gv.game.board.grid[4][3]);
	}

	@Test
	public void timeOutMovesToAFreeTarget() {
		GameBoardView gv = onlyOneFreeTarget(2);
		// In mode 2, with one second left, one second of looper time ends the countdown. The test
		// expects a forced jump to (5,5), this time from (3,4).
		gv.game.secondsLeft = 1;
		Screens.idle(1000);
		assertEquals(P2, gv.game.board.grid[5][5]);
		assertEquals(EMPTY, gv.game.board.grid[3][4]);
	}
}
