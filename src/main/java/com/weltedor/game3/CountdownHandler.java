/*
 * Runs the per-turn countdown as a chain of one-second messages and, when it reaches zero, moves
 * for the side whose turn it is. Each tick decrements GameController.countdown and shows it
 * through setCountdown. A tick that finds the view paused or the game stopped returns without
 * queuing the next one, so the chain stays dead until resume or a new scheduleTick. On timeout,
 * input is switched off and the move is chosen with the same scoring as the computer player. The
 * piece is then selected and moved at once, without the delayed place and release steps the
 * computer uses.
 */
package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriald.SoundManager;

public final class CountdownHandler extends Handler {

    final GameController game;

    public CountdownHandler(GameController game) {
        this.game = game;
    }

    public void scheduleTick() {
        // Queues without clearing earlier messages; callers such as startNewGame and setTurn
        // remove message 0 first so that only one chain runs.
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
        int col = 0;
        int row = 0;
        
        // Clearing first means a duplicate tick queued by a caller is absorbed instead of
        // decrementing the count twice.
        removeMessages(0);
        if (game.activity.activity.paused) {
            return;
        }
        if (game.stopped) {
            return;
        }
        // With a turn time of 10, the tenth tick brings the count from 1 to 0 and triggers the
        // forced move.
        game.countdown--;
        game.setCountdown(game.countdown);
        if (game.countdown <= 0) {
            // Input goes off before the forced move so the player cannot make a second move on top
            // of it.
            game.inputEnabled = false;
            Board board = game.board;
            int side;
            int opponent;
            int bestScore;

            side = board.game.turn;
            opponent = -board.game.turn;
            bestScore = Integer.MIN_VALUE;

            // Time is up: pick the best-scoring move for the current side.
            // A move earns 2 per opposing piece next to the target and 2 for a
            // clone move; a jump loses 1 per own piece next to the source.
            for (row = 0; row < board.game.boardSize; row++) {
                for (col = 0; col < board.game.boardSize; col++) {
                    if (board.cells[row][col] == side) {
                        for (int dRow = -2; dRow <= 2; dRow++) 
                        {
                            for (int dCol = -2; dCol <= 2; dCol++) 
                            {
                                int score = 0;
                                if (!board.isFree(row + dRow, col + dCol)) {
                                    continue;
                                } else {
                                    score = 0;
                                    for (int nRow = -1; nRow <= 1; nRow++) {
                                        for (int nCol = -1; nCol <= 1; nCol++) {
                                            if (board.isOnBoard(row + dRow + nRow, col + dCol + nCol) && board.cells[row + dRow + nRow][col + dCol + nCol] == opponent) {
                                                score += 2;
                                            }
                                        }
                                    }

                                    if (Math.abs(dRow) != 2 && Math.abs(dCol) != 2) {
                                        score += 2;
                                    } else {
                                        for (int nRow = -1; nRow <= 1; nRow++) {
                                            for (int nCol = -1; nCol <= 1; nCol++) {
                                                if (board.isOnBoard(row + nRow, col + nCol) && board.cells[row + nRow][col + nCol] == side) {
                                                    score--;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Strict comparison keeps the first equal-best move in scan order.
                                if (score > bestScore) {
                                    board.selectedPoint.x = row;
                                    board.selectedPoint.y = col;
                                    board.lastPoint.x = row + dRow;
                                    board.lastPoint.y = col + dCol;
                                    bestScore = score;
                                }
                            }

                        }

                    }
                }
            }
            // The move is made directly here and no further tick is queued on this path; setTurn
            // and startNewGame are where a new chain starts.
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
