/*
 * Plays the bacteriahd board through touch: tap sends a bare ACTION_DOWN to a cell view, and each
 * test checks the GameController model and the cell view states together. Settings are saved with
 * Launch.save before Launch.game so the layout reads them at start.
 */
package com.weltedor.bacteriahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.weltedor.game2.Config;
import com.weltedor.game2.GameController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Cell views are indexed [x][y] like the model grid; no ACTION_UP is sent.
	 */
	static void tap(GameScreen s, int x, int y) {
		s.gridCells[x][y].onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void laidOutWithSavedSizeAndTime() {
		Launch.save("GRID", 6);
		Launch.save("TIME", 20);
		GameScreen s = Launch.screen(Launch.game(2).get());
		GameController g = s.gameModel;

		assertEquals(6, g.boardSize);
		assertEquals(20, g.timeLimit);
		assertTrue(s.gridCells[5][5].getParent() != null);
		// Cells outside a 6x6 board exist but are left unattached.
		assertNull(s.gridCells[6][6].getParent());
		assertEquals(Config.PLAYER_A, g.board.grid[4][4]);
		assertEquals(Config.PLAYER_B, g.board.grid[1][1]);
		assertEquals(Config.EMPTY, g.board.grid[2][2]);
		// View state can differ from the model: (2,2) is empty in the grid yet shows HIGHLIGHTED
		// before any tap, while (1,3) stays plain EMPTY.
		assertEquals(Config.HIGHLIGHTED, s.gridCells[2][2].state);
		assertEquals(Config.EMPTY, s.gridCells[1][3].state);
	}

	@Test
	public void touchMovesCloneJumpFlipAndCount() {
		Launch.save("GRID", 6);
		GameScreen s = Launch.screen(Launch.game(2).get());
		GameController g = s.gameModel;

		// Selecting (4,4) highlights cells up to two steps away, such as (3,3) and (2,2), but not
		// (3,1), which is three rows off.
		tap(s, 4, 4);
		assertEquals(s.gridCells[4][4], g.selectedCell);
		assertEquals(Config.HIGHLIGHTED, s.gridCells[3][3].state);
		assertEquals(Config.HIGHLIGHTED, s.gridCells[2][2].state);
		assertEquals(Config.EMPTY, s.gridCells[3][1].state);

		tap(s, 3, 3); // one away: a clone
		// The model changes on the tap itself; the turn passes only after the one-second idle.
		assertEquals(Config.PLAYER_A, g.board.grid[4][4]);
		assertEquals(Config.PLAYER_A, g.board.grid[3][3]);
		Launch.idle(1000);
		assertEquals(Config.PLAYER_B, g.currentColor);
		// The highlight on (2,2) is gone once B is to move.
		assertEquals(Config.EMPTY, s.gridCells[2][2].state);

		tap(s, 1, 1);
		tap(s, 3, 2); // two away: a jump, and (3,3) beside the target flips
		assertEquals(Config.EMPTY, g.board.grid[1][1]);
		assertEquals(Config.PLAYER_B, g.board.grid[3][2]);
		assertEquals(Config.PLAYER_B, g.board.grid[3][3]);
		Launch.idle(1000);
		assertEquals(Config.PLAYER_A, g.currentColor);
		// A starts at 4, the clone makes 5, and the flip takes one back to 4; B's jump leaves its
		// count unchanged and the flipped piece brings it to 5.
		assertEquals(4, s.leftCounter.value);
		assertEquals(5, s.rightCounter.value);
	}

	@Test
	public void computerAnswersInMode1() {
		GameScreen s = Launch.screen(Launch.game(1).get());
		GameController g = s.gameModel;
		tap(s, 5, 5);
		tap(s, 4, 4);
		// Three seconds cover the computer's reply; afterwards A is to move and input is enabled
		// again.
		Launch.idle(3000);
		g.board.countMarkers();
		assertEquals(11, g.board.whiteCount);
		assertEquals(9, g.board.blackCount);
		assertEquals(Config.PLAYER_A, g.currentColor);
		assertTrue(g.inputEnabled);
	}
}
