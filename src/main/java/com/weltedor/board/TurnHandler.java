/*
 * Decides what follows each move. FlipHandler posts it with a 400 ms delay once board.changes has
 * been played back. It scans board.cells for an empty cell and for pieces of each side, then calls
 * finishGame or setTurn; every path ends in one of those two calls.
 */
package com.weltedor.board;

import android.os.Handler;
import android.os.Message;

/**
 * Runs 400 ms after the flips end. The game ends when no empty cell is left or one side has no
 * cells. Otherwise the turn goes to the opponent, or back to the mover when the opponent has no
 * move; when neither side can move, the game ends.
 */
public final class TurnHandler extends Handler {
    final GameController controller;

    public TurnHandler(GameController controller) {
        this.controller = controller;
    }

    /**
     * An earlier pending message is not cleared here; handleMessage removes any duplicate when it
     * runs.
     */
    public final void scheduleTurn() {
        sendEmptyMessageDelayed(0, 400L);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);

        boolean emptyFound = false;
        for (int row = 0; row < this.controller.boardSize; row++) {
            for (int col = 0; col < this.controller.boardSize; col++) {
                if (this.controller.board.cells[row][col] == Constants.stateEmpty) {
                    emptyFound = true;
                    // The break leaves only the inner loop; the outer loop keeps scanning, but the
                    // flag stays true.
                    break;
                }
            }
        }

        if (emptyFound) {
            boolean redOwns = false;
            for (int row = 0; row < this.controller.boardSize; row++) {
                for (int col = 0; col < this.controller.boardSize; col++) {
                    if (this.controller.board.cells[row][col] == Constants.sideRed) {
                        redOwns = true;
                        break;
                    }
                }
            }

            boolean blueOwns = false;
            for (int row = 0; row < this.controller.boardSize; row++) {
                for (int col = 0; col < this.controller.boardSize; col++) {
                    if (this.controller.board.cells[row][col] == Constants.sideBlue) {
                        blueOwns = true;
                        break;
                    }
                }
            }

            // Both flags must be true to continue, so a side with no pieces ends the game even
            // when empty cells remain.
            if ((redOwns && blueOwns) == false) {
                this.controller.finishGame();
                return;
            } else {
                int nextSide = -this.controller.turn;

                // Example: if blue has no free cell within two steps of any of its pieces but red
                // does, red moves again; if neither side has one, the game ends.
                if (!(this.controller.canMove(nextSide))) {
                    if (!(this.controller.canMove(this.controller.turn))) {
                        this.controller.finishGame();
                        return;
                    } else {
                        // Passing the current side to setTurn restarts that side's countdown and,
                        // for the computer, its search.
                        this.controller.setTurn(this.controller.turn);
                    }
                } else {
                    this.controller.setTurn(nextSide);
                    return;
                }
            }
        } else {
            this.controller.finishGame();
            return;
        }
    }
}
