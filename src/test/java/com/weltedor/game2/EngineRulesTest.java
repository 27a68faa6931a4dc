/*
 * Checks a fourth engine's rules on 8x8 games built by Launch, calling Board moves and
 * GameController handlers with empty messages and reading the screen's counters and timer views.
 * lay builds a fresh game for each layout and writes every cell to both the model grid and its
 * cell view. Rows index y and characters index x, so rows[1].charAt(3) lands at grid[3][1].
 */
package com.weltedor.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import com.weltedor.bacteriahd.GameScreen;
import com.weltedor.bacteriahd.Launch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

	/** A running 8x8 game (mode 1 or 2) whose board is laid out from rows: a, b, or '.' for empty. */
	static GameScreen lay(int mode, String... rows) {
		// A new game per call, so a second lay in a test replaces both the screen and its
		// controller.
		GameScreen s = Launch.screen(Launch.game(mode).get());
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 8; x++) {
				// Rows past the given ones are empty, and each given row must have 8 characters.
				char c = y < rows.length ? rows[y].charAt(x) : '.';
				int state = c == 'a' ? Config.PLAYER_A : c == 'b' ? Config.PLAYER_B : Config.EMPTY;
				s.gameModel.board.grid[x][y] = state;
				s.gridCells[x][y].setState(state);
			}
		}
		return s;
	}

	@Test
	public void stepClonesJumpEmptiesAndNeighboursFlip() {
		// a sits at (1,1); b at (3,1), (5,1) and (3,2). The clone to (2,1) keeps (1,1) and flips
		// the adjacent (3,1) and (3,2), while (5,1), three steps from (1,1), stays b.
		GameScreen s = lay(2, "........", ".a.b.b..", "...b....");
		Board b = s.gameModel.board;
		b.setSelected(s.gridCells[1][1]);
		b.jumpTo(2, 1);
		assertEquals(Config.PLAYER_A, b.grid[1][1]);
		assertEquals(Config.PLAYER_A, b.grid[2][1]);
		assertEquals(Config.PLAYER_A, b.grid[3][1]);
		assertEquals(Config.PLAYER_A, b.grid[3][2]);
		assertEquals(Config.PLAYER_B, b.grid[5][1]);

		b.setSelected(s.gridCells[2][1]);
		// Two columns and two rows away is a jump, so (2,1) empties.
		b.jumpTo(4, 3);
		assertEquals(Config.EMPTY, b.grid[2][1]);
		assertEquals(Config.PLAYER_A, b.grid[4][3]);
	}

	@Test
	public void turnPassesOrStaysWhenTheOpponentIsBlocked() {
		GameScreen s = Launch.screen(Launch.game(2).get());
		GameController g = s.gameModel;
		// From the starting position one turn check passes the turn to B.
		g.turnChecker.handleMessage(new Message());
		assertEquals(Config.PLAYER_B, g.currentColor);

		// B's lone piece at (0,0) is far from the three free cells at (5..7,7), so A keeps the
		// turn and secondsLeft goes from 3 back to timeLimit.
		s = lay(2, "baaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaa...");
		g = s.gameModel;
		g.secondsLeft = 3;
		g.turnChecker.handleMessage(new Message());
		assertEquals(Config.PLAYER_A, g.currentColor);
		assertEquals(g.timeLimit, g.secondsLeft);
	}

	@Test
	public void gameEndsWhenBoardFullOrASideIsGoneAndShowsTheResult() {
		// Full board with 40 a cells and 24 b cells: over at once, and idle after 5 s, with A
		// leading, the highlight shown, the counters reading 40 and 24, and the popup.
		GameScreen s = lay(2, "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "aaaaaaaa", "bbbbbbbb", "bbbbbbbb", "bbbbbbbb");
		GameController g = s.gameModel;
		g.turnChecker.handleMessage(new Message());
		assertEquals(Config.STATE_OVER, s.gameState);
		Launch.idle(5000);
		assertEquals(Config.STATE_IDLE, s.gameState);
		assertEquals(Config.PLAYER_A, g.leader);
		assertEquals(View.VISIBLE, s.highlightImage.getVisibility());
		assertEquals(40, s.leftCounterTwo.value);
		assertEquals(24, s.rightCounterTwo.value);
		assertTrue(s.adPopup.isShowing());

		// A lone a on an otherwise empty board also ends the game.
		s = lay(2, "........", "...a....");
		s.gameModel.turnChecker.handleMessage(new Message());
		assertEquals(Config.STATE_OVER, s.gameState);
	}

	@Test
	public void computerAndTimeOutMoveToAFreeCell() {
		// only the corner is free, and every move to it scores 0 or less
		String b8 = "bbbbbbbb";
		// The free corner (7,7) has a at all three of its neighbours, so B can only jump there.
		GameScreen s = lay(1, b8, b8, b8, b8, b8, "bbbbbbba", "bbbbbbaa", "bbbbbaa.");
		GameController g = s.gameModel;
		g.currentColor = Config.PLAYER_B;
		g.hintSearch.handleMessage(new Message());
		Board b = g.board;
		assertEquals(7, b.targetPoint.x);
		assertEquals(7, b.targetPoint.y);

		// Drops moveHandler's what-0 messages so only the timer's move is applied.
		g.moveHandler.removeMessages(0);
		g.secondsLeft = 1;
		g.timerHandler.handleMessage(new Message());
		// Counts are recounted before reading. 61 B cells: the 58 B pieces, minus the emptied
		// source plus the landing cell, plus the three flipped a pieces.
		b.countMarkers();
		assertEquals(61, b.whiteCount);
		assertEquals(Config.PLAYER_B, b.grid[7][7]);
	}

	@Test
	public void timerShowsCountsDownAndMovesAtZero() {
		// Stores a 10-second limit before the game is built. The count starts in the two-digit
		// slider, and after one second 9 shows in the one-digit slider with the two-digit one
		// hidden.
		Launch.save("TIME", 10);
		GameScreen s = Launch.screen(Launch.game(2).get());
		GameController g = s.gameModel;
		assertEquals(View.VISIBLE, s.rightSliderTwo.getVisibility());
		assertEquals(10, s.rightSliderTwo.value);

		Launch.idle(1000);
		assertEquals(9, g.secondsLeft);
		assertEquals(View.VISIBLE, s.rightSlider.getVisibility());
		assertEquals(View.INVISIBLE, s.rightSliderTwo.getVisibility());
		assertEquals(9, s.rightSlider.value);

		// Runs past zero. The test expects the forced move to leave 10 in blackCount and to hand
		// the turn to B.
		Launch.idle(9500);
		g.board.countMarkers();
		assertEquals(10, g.board.blackCount);
		assertEquals(Config.PLAYER_B, g.currentColor);
	}
}
