/*
 * Runs 400 ms after a move's redraw finishes and decides what follows: the game ends when no EMPTY
 * cell is left or one side has no pieces, and otherwise hasMove picks who moves next through
 * switchColor.
 */
package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

public final class TurnCheckHandler extends Handler {
    final GameController controller;

    public TurnCheckHandler(GameController controller) {
        this.controller = controller;
    }

    /**
     * No pending check is removed here, so two calls queue two checks; handleMessage removes the
     * other when the first runs.
     */
    public final void scheduleCheck() {
        this.sendEmptyMessageDelayed(0, 400);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        GameController g = controller;

        boolean playable = false;
        // check whether any empty cell is left on the board
        for (int y = 0; y < g.boardSize; y++) {
            for (int x = 0; x < g.boardSize; x++) {
                if (g.board.grid[x][y] == Config.EMPTY) {
                    playable = true;
                    break;
                }
            }
        }

        if (!playable) {
            g.endGame();
            return;
        }

        boolean whiteExists = false;
        for (int y = 0; y < g.boardSize; y++) {
            for (int x = 0; x < g.boardSize; x++) {
                if (g.board.grid[x][y] == Config.PLAYER_B) {
                    whiteExists = true;
                    break;
                }
            }
        }

        boolean blackExists = false;
        for (int y = 0; y < g.boardSize; y++) {
            for (int x = 0; x < g.boardSize; x++) {
                if (g.board.grid[x][y] == Config.PLAYER_A) {
                    blackExists = true;
                    break;
                }
            }
        }

        // A side with no pieces left ends the game even while empty cells remain.
        if ((!whiteExists || !blackExists)) {
            g.endGame();
            return;
        }

        // The opponent moves if it has an open cell within reach. Otherwise the same side moves
        // again. If neither side can move, the game ends.
        if (g.hasMove(-g.currentColor)) {
            g.switchColor(-g.currentColor);
        } else if (g.hasMove(g.currentColor)) {
            g.switchColor(g.currentColor);
        } else {
            g.endGame();
        }
    }
}
