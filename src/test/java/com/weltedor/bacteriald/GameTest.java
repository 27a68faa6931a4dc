/*
 * Exercises the board rules through BacteriaGameView taps and the main looper. It covers the saved
 * grid and time, selection and marking, jumps that empty the source, clones that keep it, the
 * computer's reply, the turn timer and the end of a round. Tiles are tapped with Play.tap and time
 * advanced with Play.idle. Each check reads board cells from GameController and drawn states from
 * the tiles, so model and view are compared side by side.
 */
package com.weltedor.bacteriald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.weltedor.game3.BoardCell;
import com.weltedor.game3.GameConfig;
import com.weltedor.game3.GameController;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	static final int ONE = GameConfig.PLAYER_ONE, TWO = GameConfig.PLAYER_TWO;

	/** The counters show each side's pieces on the board. */
	static void assertCountersShowPieces(BacteriaGameView view) {
		// Recounts before reading. A count below 10 must appear on the small control and 10 or
		// more on the large one, so 9 pieces is read from smallDownControl and 12 from
		// largeDownControl.
		view.gameEngine.board.countPieces();
		int one = view.gameEngine.board.playerOneCount, two = view.gameEngine.board.playerTwoCount;
		assertEquals(one, one < 10 ? view.smallDownControl.value : view.largeDownControl.value);
		assertEquals(View.VISIBLE, (one < 10 ? view.smallDownControl : view.largeDownControl).getVisibility());
		assertEquals(two, two < 10 ? view.smallUpControl.value : view.largeUpControl.value);
	}

	@Test
	public void boardIsLaidOutWithTheSavedSizeAndTime() {
		// commit writes synchronously, so the game built next already reads GRID 6 and TIME 20.
		Play.prefs().edit().putInt("GRID", 6).putInt("TIME", 20).commit();
		BacteriaGameView view = Play.view(Play.game(1).get());
		GameController game = view.gameEngine;
		assertEquals(6, game.boardSize);
		assertEquals(20, game.startCount);
		assertEquals(20, game.countdown);
		assertTrue(view.grid6Button.toggled && view.time20Button.toggled);
		// On the 6 grid, (5,5) shows ONE, (0,0) shows TWO and (3,3) starts MARKED. Tile (6,6) has
		// no parent because it lies outside a 6-wide board.
		assertEquals(ONE, view.tiles[5][5].state);
		assertEquals(TWO, view.tiles[0][0].state);
		assertEquals(GameConfig.MARKED, view.tiles[3][3].state);
		assertEquals(GameConfig.EMPTY, view.tiles[1][3].state);
		assertNull(view.tiles[6][6].getParent());
		assertEquals(DrawableIds.board6, shadowOf(view.themeImage.getBackground()).getCreatedFromResId());
		// Only the order is checked: the far corner must be laid out to the right of the origin
		// tile.
		assertTrue(view.tiles[5][5].getLeft() > view.tiles[0][0].getLeft());
		Play.idle(1000);
		assertEquals(19, game.countdown);
	}

	@Test
	public void playerJumpsFlipsAndTheComputerAnswers() {
		BacteriaGameView view = Play.view(Play.game(1).get());
		GameController game = view.gameEngine;
		BoardCell source = view.tiles[5][5];
		// Selecting (5,5) marks both (4,4), one diagonal step away, and (3,3), two steps away.
		Play.tap(source);
		assertSame(source, game.selectedCell);
		assertTrue(source.highlighted);
		assertEquals(GameConfig.MARKED, view.tiles[3][3].state);
		assertEquals(GameConfig.MARKED, view.tiles[4][4].state);

		// A two-step move is a jump: the source empties, and (3,3) and its neighbour (2,2) become
		// ONE. Input is disabled right after the move.
		Play.tap(view.tiles[3][3]);
		assertEquals(GameConfig.EMPTY, game.board.cells[5][5]);
		assertEquals(ONE, game.board.cells[3][3]);
		assertEquals(ONE, game.board.cells[2][2]);
		assertFalse(game.inputEnabled);

		Play.idle(800);
		assertEquals(TWO, game.turn);
		assertEquals(ONE, view.tiles[2][2].state);
		assertCountersShowPieces(view);
		// A snapshot lets the later check prove the computer changed the board without fixing
		// which move it chose.
		int[][] before = cells(game);

		Play.idle(3000);
		assertEquals(ONE, game.turn);
		assertTrue(game.inputEnabled);
		assertFalse(Arrays.deepEquals(before, game.board.cells));
		assertCountersShowPieces(view);
	}

	@Test
	public void cloneKeepsTheSourceAndTheTurnPassesToTheSecondPlayer() {
		BacteriaGameView view = Play.view(Play.game(2).get());
		GameController game = view.gameEngine;
		// In mode 2 a one-step move to (4,4) clones, so both cells hold ONE. After 1000 ms TWO has
		// input and can select (2,2).
		Play.tap(view.tiles[5][5]);
		Play.tap(view.tiles[4][4]);
		assertEquals(ONE, game.board.cells[5][5]);
		assertEquals(ONE, game.board.cells[4][4]);
		Play.idle(1000);
		assertEquals(TWO, game.turn);
		assertTrue(game.inputEnabled);
		Play.tap(view.tiles[2][2]);
		assertSame(view.tiles[2][2], game.selectedCell);
	}

	@Test
	public void timerCountsDownAndMovesForTheSideAtZero() {
		// TIME 10 with 3000 ms of idle leaves 7. The loop then idles in 100 ms steps and needs
		// more than 60 of them, over 6 of those 7 seconds, before the turn changes. At zero a move
		// is made for ONE, its count passes 9, and the countdown resets to 10. The cap of 100
		// steps ends the loop if the turn never changes.
		Play.prefs().edit().putInt("TIME", 10).commit();
		BacteriaGameView view = Play.view(Play.game(2).get());
		GameController game = view.gameEngine;
		Play.idle(3000);
		assertEquals(7, game.countdown);
		assertEquals(ONE, game.turn);
		int steps = 0;
		while (game.turn == ONE && steps++ < 100) Play.idle(100);
		assertTrue(steps > 60);
		assertEquals(TWO, game.turn);
		game.board.countPieces();
		assertTrue(game.board.playerOneCount > 9);
		assertEquals(10, game.countdown);
	}

	@Test
	public void gameEndsWhenASideHasNoneAndShowsTheResult() {
		BacteriaGameView view = Play.view(Play.game(2).get());
		GameController game = view.gameEngine;
		// Every one of the 64 cells is cleared in both the model and its tile so the two agree.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				game.board.cells[i][j] = GameConfig.EMPTY;
				view.tiles[i][j].setState(GameConfig.EMPTY);
			}
		}
		// ONE sits at (2,2) and TWO's only piece at (0,0). Cloning to the adjacent (1,1) takes it,
		// TWO has none left, the game stops and ONE is the result.
		game.board.cells[2][2] = ONE;
		view.tiles[2][2].setState(ONE);
		game.board.cells[0][0] = TWO;
		view.tiles[0][0].setState(TWO);

		Play.tap(view.tiles[2][2]);
		Play.tap(view.tiles[1][1]);
		Play.idle(1000);
		assertTrue(game.stopped);
		assertEquals(ONE, game.roundResult);
		// Two seconds later the result overlay is visible and spawnLimit is STATE_NONE. Tiles
		// (0,0) and (0,2) show ONE while (0,3) is still EMPTY, which pins where the view has got
		// to at this time.
		Play.idle(2000);
		assertEquals(View.VISIBLE, view.overlayImageB.getVisibility());
		assertEquals(GameConfig.STATE_NONE, view.spawnLimit);
		assertEquals(ONE, view.tiles[0][0].state);
		assertEquals(ONE, view.tiles[0][2].state);
		assertEquals(GameConfig.EMPTY, view.tiles[0][3].state);
		assertTrue(view.adPopup.isShowing());
	}

	/**
	 * Copies each row, since cloning only the outer array would share rows that later moves
	 * change. It copies 8 rows whatever the grid size, so cells must always have at least 8 rows.
	 */
	static int[][] cells(GameController game) {
		int[][] copy = new int[8][];
		for (int i = 0; i < 8; i++) copy[i] = game.board.cells[i].clone();
		return copy;
	}

	@Test
	public void gridRestartDropsTheSelectionAndTheQueuedReply() {
		Play.prefs().edit().putInt("GRID", 6).commit();
		BacteriaGameView view = Play.view(Play.game(1).get());
		GameController game = view.gameEngine;
		// A selection made on the 6 grid must not survive the switch to 8: tapping (4,2)
		// afterwards leaves the fresh opening unchanged.
		Play.tap(view.tiles[4][4]);
		GameMenuTest.openOptions(view);
		view.grid8Button.performClick();
		int[][] opening = cells(game);
		Play.tap(view.tiles[4][2]);
		assertTrue(Arrays.deepEquals(opening, game.board.cells));

		// The jump hands play to the computer. The loop waits up to 60 × 50 ms for selectedCell to
		// be set again, then the grid switch must discard that pending reply, leaving the new
		// opening intact with ONE to move.
		Play.tap(view.tiles[5][5]);
		Play.tap(view.tiles[3][3]);
		for (int i = 0; i < 60 && game.selectedCell == null; i++) Play.idle(50);
		GameMenuTest.openOptions(view);
		view.grid6Button.performClick();
		opening = cells(game);
		Play.idle(2000);
		assertTrue(Arrays.deepEquals(opening, game.board.cells));
		assertEquals(ONE, game.turn);
	}

	@Test
	public void tapBeforeTheComputersOpeningMoveIsRefused() {
		BacteriaGameView view = Play.view(Play.game(1).get());
		GameController game = view.gameEngine;
		GameMenuTest.openMenu(view);
		view.computerFirstButton.performClick();
		// A tap before the computer's opening move leaves no selection. After 2000 ms the turn is
		// TWO and input is enabled again.
		Play.tap(view.tiles[5][5]);
		assertNull(game.selectedCell);
		Play.idle(2000);
		assertEquals(TWO, game.turn);
		assertTrue(game.inputEnabled);
	}
}
