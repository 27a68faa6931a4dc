package com.weltedor.game3;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

/**
 * Picks the computer's move with the same scoring the countdown uses at zero. It then passes the
 * move through PlaceHandler and ReleaseHandler, about 1 second in all.
 */
public final class AiHandler extends Handler {

    final GameController game;

    public AiHandler(GameController game) {
        this.game = game;
    }

    /**
     * Clearing first means repeated calls still give only one computer move.
     */
    public void scheduleAi() {
        removeMessages(0);
        sendEmptyMessageDelayed(0, 400L);
    }

    @Override
    public void handleMessage(Message message) {
        removeMessages(0);
        Board board1 = game.board;
        int i1;
        int j1;
        int k1;

        i1 = board1.game.turn;
        j1 = -board1.game.turn;
        k1 = Integer.MIN_VALUE;
        new Point(-1, -1);
        // A move earns 2 per opposing piece next to the target and 2 for a
        // clone move; a jump loses 1 per own piece next to the source.
        for (int i = 0; i < board1.game.boardSize; i++) {
            for (int j = 0; j < board1.game.boardSize; j++) {
                if (board1.cells[i][j] == i1) {
                    for (int j2 = -2; j2 <= 2; j2++) 
                    {
                        for (int k2 = -2; k2 <= 2; k2++) 
                        {
                            int i2 = 0;
                            if (!board1.isFree(i + j2, j + k2)) {
                                continue;
                            } else {
                                i2 = 0;
                                for (int l2 = -1; l2 <= 1; l2++) {
                                    for (int i3 = -1; i3 <= 1; i3++) {
                                        if (board1.isOnBoard(i + j2 + l2, j + k2 + i3) && board1.cells[i + j2 + l2][j + k2 + i3] == j1) {
                                            i2 += 2;
                                        }
                                    }
                                }

                                // A clone move earns 2. A jump loses 1 per own piece around the
                                // source, so with 2 opponents and 3 own pieces it scores 4 - 3 =
                                // 1.
                                if (Math.abs(j2) != 2 && Math.abs(k2) != 2) {
                                    i2 += 2;
                                } else {
                                    for (int j3 = -1; j3 <= 1; j3++) {
                                        for (int k3 = -1; k3 <= 1; k3++) {
                                            if (board1.isOnBoard(i + j3, j + k3) && board1.cells[i + j3][j + k3] == i1) {
                                                i2--;
                                            }
                                        }
                                    }
                                }
                            }
                            // Using >= keeps the last equal-best move in scan order, unlike the
                            // strict > in CountdownHandler.
                            if (i2 >= k1) {
                                board1.selectedPoint.x = i;
                                board1.selectedPoint.y = j;
                                board1.lastPoint.x = i + j2;
                                board1.lastPoint.y = j + k2;
                                k1 = i2;
                            }
                        }

                    }

                }
            }
        }

        game.placeHandler.removeMessages(0);
        game.placeHandler.sendEmptyMessageDelayed(0, 10L);
    }
}
