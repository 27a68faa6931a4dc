/*
 * Counts the turn down once a second and, when it reaches zero, moves at once for the side to
 * move. The move is chosen with the same scoring as HintSearchHandler, then the source is selected
 * with a sound and board.jumpTo runs in the same step, without the MoveHandler and
 * HintApplyHandler delays.
 */
package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriahd.SoundPlayer;

public final class TurnTimerHandler extends Handler {
    final GameController controller;

    public TurnTimerHandler(GameController controller) {
        this.controller = controller;
    }

    /**
     * Each tick queues the next only while time remains, so one call starts a chain that runs
     * until zero, a pause or stopped.
     */
    public final void scheduleTick() {
        sendEmptyMessageDelayed(0, 1000);
    }

    // Restarts the countdown after a pause; a pending tick is dropped first so one chain runs.
    public final void resume() {
        removeMessages(0);
        if (!controller.stopped) {
            scheduleTick();
        }
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);

        // Returning here ends the chain, and only a new scheduleTick call (startGame, switchColor,
        // resume) restarts it.
        if (controller.activity.activity.paused || controller.stopped) {
            return;
        }

        // With timeLimit 10 the tenth tick takes secondsLeft from 1 to 0, ten seconds into the
        // turn, and the display shows 0 while the move is made.
        controller.secondsLeft--;
        controller.setTimeLeft(controller.secondsLeft);

        if (controller.secondsLeft <= 0) {
            // Input is turned off and no further tick is queued in this branch; a later
            // switchColor or startGame starts the next chain.
            controller.inputEnabled = false;

            int color = controller.board.game.currentColor;

            int bestScore = Integer.MIN_VALUE;

            final int enemyColor = -controller.board.game.currentColor;

            int hintScore;
            for (int i = 0; i < controller.board.game.boardSize; i++) {
                for (int j = 0; j < controller.board.game.boardSize; j++) {
                    if (controller.board.grid[i][j] == color) {
                        for (int lx = -2; lx <= 2; lx++) {
                            for (int ly = -2; ly <= 2; ly++) {
                                // A target that isOpen rejects is skipped.
                                hintScore = 0;
                                if (controller.board.isOpen(i + lx, j + ly)) {
                                    hintScore = 0;

                                    // Scores as HintSearchHandler does: 2 per opponent piece
                                    // around the target, minus 1 per own piece around the source
                                    // for a two-step jump, plus 2 for a one-step move.
                                    for (int dx = -1; dx <= 1; dx++) {
                                        for (int dy = -1; dy <= 1; dy++) {
                                            if (controller.board.isInBounds(i + lx + dx, j + ly + dy)) {
                                                int nx = i + lx + dx;
                                                int ny = j + ly + dy;

                                                if (controller.board.grid[nx][ny] == enemyColor) {
                                                    hintScore += 2;
                                                }
                                            }
                                        }
                                    }

                                    if ((Math.abs(lx) == 2 || Math.abs(ly) == 2)) {
                                        for (int dx = -1; dx <= 1; dx++) {
                                            for (int dy = -1; dy <= 1; dy++) {
                                                if (controller.board.isInBounds(i + dx, j + dy)) {
                                                    int nx = i + dx;
                                                    int ny = j + dy;

                                                    if (controller.board.grid[nx][ny] == color) {
                                                        hintScore--;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        hintScore += 2;
                                    }
                                }

                                // Strict > keeps the first of equal scores, lowest i, then j, lx
                                // and ly, where HintSearchHandler keeps the last. Scores can be
                                // negative, for example a jump to a target with no opponent pieces
                                // from a source with two own neighbours scores 0 - 3 = -3, and
                                // still beats the Integer.MIN_VALUE start.
                                if (controller.board.isOpen(i + lx, j + ly) && hintScore > bestScore) {
                                    bestScore = hintScore;
                                    controller.board.sourcePoint.x = i;
                                    controller.board.sourcePoint.y = j;
                                    controller.board.targetPoint.x = i + lx;
                                    controller.board.targetPoint.y = j + ly;
                                }
                            }
                        }
                    }
                }
            }

            // The chosen piece is selected on its view before the jump, as MoveHandler does for
            // the search.
            controller.board.setSelected(controller.activity.gridCells[controller.board.sourcePoint.x][controller.board.sourcePoint.y]);

            if (controller.activity.soundEnabled) {
                SoundPlayer.play(SoundPlayer.soundSlot3);
            }

            controller.board.jumpTo(controller.board.targetPoint.x, controller.board.targetPoint.y);
        } else {
            // Time remains, so the next tick is queued one second later.
            this.scheduleTick();
        }
    }
}
