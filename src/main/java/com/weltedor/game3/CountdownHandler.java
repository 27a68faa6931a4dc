package com.weltedor.game3;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriald.SoundManager;

/**
 * Counts the turn down once a second. At zero it plays the best-scoring move for the side to move.
 */
public final class CountdownHandler extends Handler {

    final GameController game;

    public CountdownHandler(GameController game) {
        this.game = game;
    }

    public void scheduleTick() {
        sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * Restarts the tick chain after a pause dropped it.
     */
    public void resume() {
        removeMessages(0);
        scheduleTick();
    }

    @Override
    public void handleMessage(Message message) {
        int i = 0;
        int j = 0;
        
        removeMessages(0);
        // While this flag is set, the tick is dropped rather than delayed, so the chain has to be
        // started again with scheduleTick.
        if (game.activity.activity.paused) {
            return;
        }
        if (game.stopped) {
            return;
        }
        GameController appDelegate = game;
        appDelegate.countdown--;
        game.setCountdown(game.countdown);
        // At zero no further tick is scheduled here. setTurn starts a new chain for the next turn.
        if (game.countdown <= 0) {
            game.inputEnabled = false;
            Board Board = game.board;
            int i1;
            int j1;
            int k1;

            i1 = Board.game.turn;
            j1 = -Board.game.turn;
            k1 = Integer.MIN_VALUE;
            new Point(-1, -1);

            // Time is up: pick the best-scoring move for the current side.
            // A move earns 2 per opposing piece next to the target and 2 for a
            // clone move; a jump loses 1 per own piece next to the source.
            for (j = 0; j < Board.game.boardSize; j++) {
                for (i = 0; i < Board.game.boardSize; i++) {
                    if (Board.cells[j][i] == i1) {
                        for (int j2 = -2; j2 <= 2; j2++) 
                        {
                            for (int k2 = -2; k2 <= 2; k2++) 
                            {
                                int i2 = 0;
                                if (!Board.isFree(j + j2, i + k2)) {
                                    continue;
                                } else {
                                    i2 = 0;
                                    for (int l2 = -1; l2 <= 1; l2++) {
                                        for (int i3 = -1; i3 <= 1; i3++) {
                                            if (Board.isOnBoard(j + j2 + l2, i + k2 + i3) && Board.cells[j + j2 + l2][i + k2 + i3] == j1) {
                                                i2 += 2;
                                            }
                                        }
                                    }

                                    // A target within one step on both axes is a clone move.
                                    // Otherwise it is a jump, which also loses 1 for every own
                                    // piece in the 3x3 around the source, the source itself
                                    // included.
                                    if (Math.abs(j2) != 2 && Math.abs(k2) != 2) {
                                        i2 += 2;
                                    } else {
                                        for (int j3 = -1; j3 <= 1; j3++) {
                                            for (int k3 = -1; k3 <= 1; k3++) {
                                                if (Board.isOnBoard(j + j3, i + k3) && Board.cells[j + j3][i + k3] == i1) {
                                                    i2--;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Strict comparison keeps the first equal-best move in scan order.
                                if (i2 > k1) {
                                    Board.selectedPoint.x = j;
                                    Board.selectedPoint.y = i;
                                    Board.lastPoint.x = j + j2;
                                    Board.lastPoint.y = i + k2;
                                    k1 = i2;
                                }
                            }

                        }

                    }
                }
            }
            // The move is made at once, without the delay the computer's moves go through.
            game.board.select(game.activity.tiles[game.board.selectedPoint.x][game.board.selectedPoint.y]);
            if (game.activity.soundOn) {
                SoundManager.play(SoundManager.SOUND_3);
            }
            game.board.moveSelected(game.board.lastPoint.x, game.board.lastPoint.y);
        } else {
            scheduleTick();
            return;
        }
    }
}
