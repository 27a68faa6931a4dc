/*
 * Checks the second app's board through GameBoardView and its board2 GameController. It covers the
 * saved grid and time, the opening layout, selection, a clone and the computer's reply, then a
 * restart that discards a pending move.
 */
package com.weltedor.bacteriawd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltedor.board2.Constants;
import com.weltedor.board2.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void savedSizeAndTimeThenCloneAndTheComputerAnswers() {
		// A 6 grid and 10 seconds are stored before the game is built, so 1000 ms later
		// secondsLeft is 9.
		Screens.prefs(6, 10);
		GameBoardView gv = Screens.game(1);
		GameController g = gv.game;
		assertEquals(6, g.boardSize);
		assertNull(gv.cells[6][0].getParent());
		assertEquals(Constants.PLAYER_ONE, gv.cells[5][5].state);
		assertEquals(Constants.CELL_SELECTED, gv.cells[3][3].state);
		assertEquals(Constants.CELL_EMPTY, gv.cells[1][3].state);
		Screens.idle(1000);
		assertEquals(9, g.secondsLeft);

		// Selecting (4,4) marks (2,2), two steps away. Moving to the adjacent (3,3) clones, so
		// both cells hold ONE and the one-digit counter reads 5.
		Screens.tap(gv.cells[4][4]);
		assertEquals(Constants.CELL_SELECTED, gv.cells[2][2].state);
		Screens.tap(gv.cells[3][3]);
		assertEquals(Constants.PLAYER_ONE, g.board.grid[3][3]);
		assertEquals(Constants.PLAYER_ONE, g.board.grid[4][4]);
		Screens.idle(600);
		assertEquals(Constants.PLAYER_TWO, g.currentPlayer);
		assertEquals(5, gv.playerOneCountOneDigit.value);

		Screens.idle(2000);
		assertEquals(Constants.PLAYER_ONE, g.currentPlayer);
		g.board.countPieces();
		assertEquals(true, g.board.player2Count > 4);
		assertEquals(g.board.player2Count, gv.playerTwoCountOneDigit.value);
	}

	@Test
	public void restartDropsTheOldMoveAndTheComputerOpensAlone() {
		GameBoardView gv = Screens.game(1);
		GameController g = gv.game;
		// Row-by-row copy of the opening, so later moves do not reach the snapshot.
		int[][] opening = new int[8][];
		for (int c = 0; c < 8; c++)
			opening[c] = g.board.grid[c].clone();
		Screens.tap(gv.cells[5][5]);
		Screens.tap(gv.cells[4][4]);
		// Waits until selectedCell is set again, so the restart lands while the computer's reply
		// is pending.
		while (g.selectedCell == null)
			Screens.idle(10);
		// The restart is reached by position in menuLayout. Tapping the computer's old targetPoint
		// afterwards must change nothing, and 2000 ms later the grid still equals the opening.
		Screens.at(gv.menuLayout, 80, 35).performClick();
		Screens.tap(gv.cells[g.board.targetPoint.x][g.board.targetPoint.y]);
		Screens.idle(2000);
		assertArrayEquals(opening, g.board.grid);

		// With the computer moving first, a tap before its opening move leaves no selection; input
		// is enabled again once it has moved.
		gv.toggleButton.performClick();
		Screens.tap(gv.cells[5][5]);
		assertNull(g.selectedCell);
		Screens.idle(2000);
		assertTrue(g.inputEnabled);
	}
}
