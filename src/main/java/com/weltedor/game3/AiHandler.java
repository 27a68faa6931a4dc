/*
 * Picks the computer's move for the side whose turn it is and starts its two-step playback.
 * scheduleAi queues one message 400 ms ahead. handleMessage scores every free cell within two
 * steps of each own piece and stores the winner in board.selectedPoint and board.lastPoint. It
 * then asks the controller's PlaceHandler, 10 ms later, to select the source tile, and that
 * handler in turn queues the ReleaseHandler, which makes the move.
 */
package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

public final class AiHandler extends Handler {

    final GameController game;

    public AiHandler(GameController game) {
        this.game = game;
    }

    public void scheduleAi() {
        // Dropping the pending message first keeps a single computer move queued, even if
        // scheduleAi is called twice before it fires.
        removeMessages(0);
        sendEmptyMessageDelayed(0, 400L);
    }

    @Override
    public void handleMessage(Message message) {
        removeMessages(0);
        Board board = game.board;
        int side;
        int opponent;
        int bestScore;

        side = board.game.turn;
        opponent = -board.game.turn;
        // Starting at the lowest int lets the first free target found win even when its score is
        // negative, as a jump beside many own pieces and no opponents can be.
        bestScore = Integer.MIN_VALUE;
        // A move earns 2 per opposing piece next to the target and 2 for a
        // clone move; a jump loses 1 per own piece next to the source.
        for (int row = 0; row < board.game.boardSize; row++) {
            for (int col = 0; col < board.game.boardSize; col++) {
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
                                    // The source cell itself holds side, so a jump always loses at
                                    // least 1. A jump beside 3 opponents from a piece with two own
                                    // neighbours scores 6 - 3 = 3, while a clone to the same
                                    // target scores 6 + 2 = 8.
                                    for (int nRow = -1; nRow <= 1; nRow++) {
                                        for (int nCol = -1; nCol <= 1; nCol++) {
                                            if (board.isOnBoard(row + nRow, col + nCol) && board.cells[row + nRow][col + nCol] == side) {
                                                score--;
                                            }
                                        }
                                    }
                                }
                            }
                            // With >= a later move of equal score replaces an earlier one, so ties
                            // go to the last candidate in row-major scan order, unlike the
                            // countdown's strict comparison.
                            if (score >= bestScore) {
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

        game.placeHandler.removeMessages(0);
        game.placeHandler.sendEmptyMessageDelayed(0, 10L);
    }
}
