/*
 * Drives the board screen through Robolectric. Each test opens a game with TestUi.game, then taps
 * cells or advances the main looper clock, and checks the GameController model against the cell
 * views of BacteriaBoardLayout. GRID and TIME are committed to preferences before the game opens
 * so the layout reads them at start. Mode 1 is the one where a computer reply is awaited.
 */
package com.weltedor.bacteriabd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltedor.board.BoardCell;
import com.weltedor.board.Constants;
import com.weltedor.board.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static final int RED = Constants.sideRed, BLUE = Constants.sideBlue;

	/**
	 * countPieces runs first so playerOneCount and playerTwoCount are fresh when read; RED maps to
	 * the first total and any other side to the second.
	 */
	static int count(GameController g, int side) {
		g.board.countPieces();
		return side == RED ? g.board.playerOneCount : g.board.playerTwoCount;
	}

	@Test
	public void laidOutWithSavedSizeAndTime() {
		// commit, not apply, so the values are on disk before the game reads them at start.
		TestUi.prefs().edit().putInt("GRID", 6).putInt("TIME", 10).commit();
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		assertEquals(6, view.gameState.boardSize);
		assertEquals(10, view.gameState.timeLeft);
		assertTrue(view.grid6Toggle.checked);
		assertTrue(view.time10Toggle.checked);
		// On a 6x6 grid red starts with 4 pieces.
		assertEquals(4, count(view.gameState, RED));
		assertEquals(BLUE, view.gameState.board.cells[1][1]);
		assertEquals(Constants.stateMarked, view.cells[3][3].state);
		assertEquals(Constants.stateEmpty, view.cells[1][3].state);
		// Cell views exist beyond the 6x6 grid, since index 6 does not throw, but they are not
		// attached to the layout.
		assertEquals(null, view.cells[6][6].getParent());
	}

	@Test
	public void tapMarksReachableCellsThenClonesAndPassesTheTurn() {
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		GameController g = view.gameState;
		// The default grid is used; tapping red at (5,5) selects it and marks empty cells up to
		// two steps away, such as (4,7) at one column and two rows off.
		TestUi.tap(view.cells[5][5]);
		assertTrue(view.cells[5][5].selected);
		assertEquals(Constants.stateMarked, view.cells[3][3].state);
		assertEquals(Constants.stateMarked, view.cells[4][7].state);
		// (4,4) is one step from (5,5), so the move is a clone and the source stays red.
		TestUi.tap(view.cells[4][4]);
		// One second of looper time lets the move finish and the turn pass to blue.
		TestUi.idle(1000);
		assertEquals(RED, g.board.cells[5][5]);
		assertEquals(RED, g.board.cells[4][4]);
		assertEquals(RED, view.cells[4][4].state);
		assertEquals(View.VISIBLE, view.leftCounterDown.getVisibility());
		assertEquals(10, view.leftCounterDown.value);
		assertEquals(BLUE, g.turn);
	}

	@Test
	public void jumpEmptiesTheSourceAndFlipsNeighbours() {
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		GameController g = view.gameState;
		TestUi.tap(view.cells[5][5]);
		// (3,3) is two steps from (5,5), so this is a jump: the source empties and red lands at
		// (3,3).
		TestUi.tap(view.cells[3][3]);
		TestUi.idle(1000);
		assertEquals(Constants.stateEmpty, g.board.cells[5][5]);
		assertEquals(RED, g.board.cells[3][3]);
		// (2,2) touches the landing cell and flips to red, while (1,1), two steps off, stays blue.
		assertEquals(RED, g.board.cells[2][2]);
		assertEquals(BLUE, g.board.cells[1][1]);
		assertEquals(RED, view.cells[2][2].state);
		assertEquals(8, count(g, BLUE));
		assertEquals(BLUE, g.turn);
	}

	@Test
	public void computerAnswersWithItsPieceHighlighted() {
		BacteriaBoardLayout view = TestUi.game(1).get().gameView;
		GameController g = view.gameState;
		TestUi.tap(view.cells[5][5]);
		TestUi.tap(view.cells[4][4]);
		boolean highlighted = false;
		// Polls 60 times at 50 ms, three seconds in all, because the reply plays out over time; a
		// selected blue cell at any poll shows the computer highlighted the piece it moved.
		for (int t = 0; t < 60; t++) {
			TestUi.idle(50);
			for (BoardCell[] column : view.cells)
				for (BoardCell cell : column)
					highlighted |= cell.selected && cell.state == BLUE;
		}
		assertTrue(highlighted);
		assertEquals(RED, g.turn);
		assertTrue(count(g, BLUE) >= 10);
	}

	@Test
	public void timerCountsDownAndMovesAtZero() {
		TestUi.prefs().edit().putInt("TIME", 10).commit();
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		GameController g = view.gameState;
		// After one simulated second the 10-second limit reads 9 in both the model and the gauge.
		TestUi.idle(1000);
		assertEquals(9, g.timeLeft);
		assertEquals(9, view.leftGauge.value);
		// Ten more seconds run the clock to zero, where a move is made for red; red ends with 10
		// pieces and the turn goes to blue.
		TestUi.idle(10000);
		assertEquals(10, count(g, RED));
		assertEquals(BLUE, g.turn);
	}

	@Test
	public void fullBoardEndsTheGameWithTheResult() {
		TestUi.prefs().edit().putInt("GRID", 6).commit();
		BacteriaBoardLayout view = TestUi.game(2).get().gameView;
		GameController g = view.gameState;
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++) {
				// Fills the 6x6 grid so that (0,0), where x+y is 0, is empty, (5,5), where x+y is
				// 10, is blue, and every other cell is red; one red move into (0,0) then fills the
				// board.
				g.board.cells[x][y] = x + y == 0 ? Constants.stateEmpty : x + y == 10 ? BLUE : RED;
				// The model was edited directly, so each view is synced by hand.
				view.cells[x][y].setState(g.board.cells[x][y]);
			}
		// (1,1) to (0,0) is a clone, which leaves 35 red and 1 blue.
		TestUi.tap(view.cells[1][1]);
		TestUi.tap(view.cells[0][0]);
		TestUi.idle(6000);
		assertEquals(Constants.sideRed, g.leadingSide);
		assertEquals(View.VISIBLE, view.cellHighlightImage.getVisibility());
		assertEquals(Constants.stateNone, view.phase);
		assertEquals(BLUE, view.cells[5][5].state);
		// 35 is 36 cells less the blue one at (5,5).
		assertEquals(35, view.leftCounterDown.value);
		assertTrue(view.adPopup.isShowing());
	}
}
