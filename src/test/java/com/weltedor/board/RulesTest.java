/*
 * Checks the board engine's move rules through a live ZGameActivity: cloning, jumping, ignoring
 * farther targets, flipping, turn passing, game end, and the targets chosen by the computer and
 * the countdown. start builds the menu activity, then the game activity for the given mode, and
 * takes the controller from the board layout. lay rewrites only the controller's cell array and
 * boardSize, not the cell views, so assertions after lay read g.board.cells. Handlers are called
 * directly with empty messages, so each test runs one step at a time.
 */
package com.weltedor.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.weltedor.bacteriabd.BacteriaBoardLayout;
import com.weltedor.bacteriabd.ZGameActivity;
import com.weltedor.bacteriabd.ZPocketBacteriaActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Short names for the two sides and the empty state, used by lay and the assertions.
	 */
	private static final int R = Constants.sideRed, B = Constants.sideBlue, E = Constants.stateEmpty;

	private BacteriaBoardLayout view;
	private GameController g;

	private void start(int mode) {
		Robolectric.buildActivity(ZPocketBacteriaActivity.class).setup();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGameActivity.class).putExtra("GAMEMODE", mode);
		ZGameActivity game = Robolectric.buildActivity(ZGameActivity.class, intent).setup().get();
		// The cast expects the first child of the content view to be the BacteriaBoardLayout.
		view = (BacteriaBoardLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		g = view.gameState;
	}

	/** Lays rows of the board: 'r' red, 'b' blue, '.' empty. */
	private void lay(String... rows) {
		// Rows index x and characters index y, so rows[0].charAt(3) sets cells[0][3]. Each row
		// must be at least rows.length long, and any character other than 'r' or 'b' becomes
		// empty.
		g.boardSize = rows.length;
		for (int x = 0; x < rows.length; x++)
			for (int y = 0; y < rows.length; y++)
				g.board.cells[x][y] = rows[x].charAt(y) == 'r' ? R : rows[x].charAt(y) == 'b' ? B : E;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void oneAwayClonesTwoAwayJumpsFartherIsIgnored() {
		start(2);
		g.board.selectCell(view.cells[5][5]);
		assertTrue(view.cells[5][5].selected);
		// (2,5) is three rows from (5,5), so the move is ignored and the target stays empty.
		g.board.moveTo(2, 5);
		assertEquals(E, g.board.cells[2][5]);
		// (4,4) is one step diagonally: a clone, so (5,5) stays red and the selection is cleared.
		g.board.moveTo(4, 4);
		assertFalse(view.cells[5][5].selected);
		assertEquals(R, g.board.cells[5][5]);
		assertEquals(R, g.board.cells[4][4]);
		g.board.selectCell(view.cells[7][7]);
		// (7,7) to (7,5) is two columns away: a jump, so the source is emptied.
		g.board.moveTo(7, 5);
		assertEquals(E, g.board.cells[7][7]);
		assertEquals(R, g.board.cells[7][5]);
	}

	@Test
	public void spreadFlipsOnlyOpponentNeighboursOnTheBoard() {
		start(2);
		// Red sits at (0,3) on the top edge. Of its on-board neighbours (0,2), (0,4), (1,2), (1,3)
		// and (1,4), only (0,2) and (1,2) are blue, so exactly two flip. The blue at (6,0) is far
		// away and stays.
		lay("..br....", "..b.....", "........", "........", "........", "........", "b.......", ".......r");
		// Cleared so the count measures only this spread.
		g.board.changes.clear();
		g.turn = R;
		g.spreadFrom(0, 3);
		assertEquals(2, g.board.changes.size());
		assertEquals(R, g.board.cells[0][2]);
		assertEquals(R, g.board.cells[1][2]);
		assertEquals(E, g.board.cells[1][3]);
		// The test expects input to be blocked right after the spread. After a second of looper
		// time, it expects the cell view to show red and the turn to be blue's.
		assertFalse(g.inputEnabled);
		idle(1000);
		assertEquals(R, view.cells[1][2].state);
		assertEquals(B, g.turn);
	}

	@Test
	public void turnPassesOnlyToASideThatCanMove() {
		start(2);
		// On 6x6 the only empty cell, (5,5), is five steps from blue's lone piece at (0,0), so
		// blue cannot move and red keeps the turn. Emptying (2,2), two steps from (0,0), gives
		// blue a jump, so the turn passes.
		lay("brrrrr", "rrrrrr", "rrrrrr", "rrrrrr", "rrrrrr", "rrrrr.");
		g.turn = R;
		g.turnHandler.handleMessage(Message.obtain());
		assertEquals(R, g.turn);
		g.board.cells[2][2] = E;
		g.turnHandler.handleMessage(Message.obtain());
		assertEquals(B, g.turn);
	}

	@Test
	public void gameEndsWhenASideIsGoneOrTheBoardIsFull() {
		start(2);
		// Only red remains, so the game ends with red leading.
		lay("rr....", "......", "......", "......", "......", "......");
		g.turnHandler.handleMessage(Message.obtain());
		assertTrue(g.idle);
		assertEquals(R, g.leadingSide);
		// restart is called first, so the second end check starts from a running game.
		g.restart();
		// A full board with 18 red and 18 blue ends level, so leadingSide is empty.
		lay("rrrbbb", "rrrbbb", "rrrbbb", "rrrbbb", "rrrbbb", "rrrbbb");
		g.turnHandler.handleMessage(Message.obtain());
		assertTrue(g.idle);
		assertEquals(E, g.leadingSide);
	}

	@Test
	public void computerAndTimerMoveOnlyToAFreeCell() {
		start(1);
		// The only free cell is (0,0), and blue's sole piece within two steps of it is (2,2).
		// Every nearer cell is red, so blue's only move is a jump from (2,2).
		String[] rows = {".rrbbb", "rrrbbb", "rrbbbb", "bbbbbb", "bbbbbb", "bbbbbb"};
		lay(rows);
		g.turn = B;
		g.aiHandler.handleMessage(Message.obtain());
		assertEquals(2, g.board.selectedPoint.x);
		assertEquals(2, g.board.selectedPoint.y);
		assertEquals(0, g.board.targetPoint.x);
		assertEquals(0, g.board.targetPoint.y);
		// Drops placeHandler's what-0 messages so the computer's chosen move is not applied, and
		// the board is laid again.
		g.placeHandler.removeMessages(0);
		lay(rows);
		g.idle = false;
		// With one second left, one countdown step runs out the time, and the test expects the
		// same forced jump: (0,0) filled, (2,2) emptied, and (1,1) flipped.
		g.timeLeft = 1;
		g.countdownHandler.handleMessage(Message.obtain());
		assertEquals(B, g.board.cells[0][0]);
		assertEquals(E, g.board.cells[2][2]);
		assertEquals(B, g.board.cells[1][1]);
	}
}
