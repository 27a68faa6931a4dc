/*
 * Chooses a move for the side to move 400 ms after scheduleSearch and hands it to MoveHandler,
 * which selects the piece before HintApplyHandler makes the jump. Every open cell within two steps
 * of one of that side's pieces is scored, and the best source and target are written to
 * board.sourcePoint and board.targetPoint.
 */
package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

public final class HintSearchHandler extends Handler {
    final GameController controller;

    public HintSearchHandler(GameController controller) {
        this.controller = controller;
    }

    /**
     * A new request replaces any pending one, so only one search is queued at a time.
     */
    public final void scheduleSearch() {
        removeMessages(0);
        this.sendEmptyMessageDelayed(0, 400);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        Board b = controller.board;

        int color = b.game.currentColor;
        int bestScore = Integer.MIN_VALUE;

        final int enemyColor = -b.game.currentColor;

        int hintScore;

        for (int i = 0; i < b.game.boardSize; i++) {
            for (int j = 0; j < b.game.boardSize; j++) {
                if (b.grid[i][j] == color) {
                    for (int lx = -2; lx <= 2; lx++) {
                        for (int ly = -2; ly <= 2; ly++) {
                            int nx;
                            int ny;
                            hintScore = 0;

                            if (b.isOpen(i + lx, j + ly)) {
                                hintScore = 0;

                                // Each opponent piece in the 3 by 3 square around the target adds
                                // 2.
                                for (int dx = -1; dx <= 1; dx++) {
                                    for (int dy = -1; dy <= 1; dy++) {
                                        if (b.isInBounds(i + lx + dx, j + ly + dy)) {
                                            nx = i + lx + dx;
                                            ny = j + ly + dy;

                                            if (b.grid[nx][ny] == enemyColor) {
                                                hintScore += 2;
                                            }
                                        }
                                    }
                                }

                                // A two-step jump costs 1 for each own piece in the 3 by 3 square
                                // around the source, the source itself included, so at least 1; a
                                // one-step move instead gains 2. With three opponent pieces around
                                // the target, a one-step move scores 6 + 2 = 8, and a jump from a
                                // source with three own neighbours scores 6 - 4 = 2.
                                if ((Math.abs(lx) == 2 || Math.abs(ly) == 2)) {
                                    for (int dx = -1; dx <= 1; dx++) {
                                        for (int dy = -1; dy <= 1; dy++) {
                                            if (b.isInBounds(i + dx, j + dy)) {
                                                nx = i + dx;
                                                ny = j + dy;

                                                if (b.grid[nx][ny] == color) {
                                                    hintScore--;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    hintScore += 2;
                                }
                            }

                            // With >=, the last of equal scores wins (highest i, then j, lx, ly).
                            // Targets that isOpen rejects are skipped.
                            if (b.isOpen(i + lx, j + ly) && (hintScore >= bestScore)) {
                                bestScore = hintScore;
                                b.sourcePoint.x = i;
                                b.sourcePoint.y = j;

                                b.targetPoint.x = i + lx;
                                b.targetPoint.y = j + ly;
                            }
                        }
                    }
                }
            }
        }
        // MoveHandler runs 10 ms later; any earlier pending selection is dropped first.
        controller.moveHandler.removeMessages(0);
        controller.moveHandler.sendEmptyMessageDelayed(0, 10);
    }
}
