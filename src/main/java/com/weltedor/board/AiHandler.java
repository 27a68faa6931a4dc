/*
 * Chooses the computer's move by scoring every target that passes board.isSelectable within two
 * rows and columns of each piece of the side to move. The best source goes into
 * board.selectedPoint and its target into board.targetPoint. GameController.startGame and setTurn
 * call scheduleAi. After the search, PlaceHandler runs 10 ms later to select the source, and
 * UpdateHandler then moves it, so the two points must stay unchanged between those steps.
 */
package com.weltedor.board;

import android.os.Handler;
import android.os.Message;

/**
 * Picks the computer's move for board.state.turn. The source goes into selectedPoint and the
 * target into targetPoint, then PlaceHandler plays it.
 */
public final class AiHandler extends Handler {
    final GameController controller;

    public AiHandler(GameController controller) {
        this.controller = controller;
    }

    /**
     * Any pending request is dropped first, so repeated calls within 400 ms lead to a single
     * search.
     */
    public final void scheduleAi() {
        removeMessages(0);
        sendEmptyMessageDelayed(0, 400L);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        // Score each target: +2 per opponent cell captured, +2 for a clone move,
        // -1 per own cell around the source for a jump move.
        Board board = this.controller.board;
        int side = board.state.turn;
        // Sides are -1 and 1, so negating the turn gives the opponent.
        int opponent = -board.state.turn;
        int bestScore = Integer.MIN_VALUE;
        for (int row = 0; row < board.state.boardSize; row++) {
            for (int col = 0; col < board.state.boardSize; col++) {
                if (board.cells[row][col] == side) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int dy = -2;
                        int score = 0;
                        while (dy <= 2) {
                            if (board.isSelectable(row + dx, col + dy)) {
                                score = 0;
                                for (int nx = -1; nx <= 1; nx++) {
                                    for (int ny = -1; ny <= 1; ny++) {
                                        if (board.isInBounds(row + dx + nx, col + dy + ny)
                                                && board.cells[row + dx + nx][col + dy + ny] == opponent) {
                                            score += 2;
                                        }
                                    }
                                }
                                // A move counts as a clone when both offsets are within one step.
                                // Example: a target with three opponent cells around it scores 6 +
                                // 2 = 8 as a clone. The same target reached by a jump, from a
                                // source with four own cells in its 3x3 (the source itself
                                // included), scores 6 - 4 = 2.
                                if (Math.abs(dx) != 2 && Math.abs(dy) != 2) {
                                    score += 2;
                                } else {
                                    for (int nx = -1; nx <= 1; nx++) {
                                        for (int ny = -1; ny <= 1; ny++) {
                                            if (board.isInBounds(row + nx, col + ny) && board.cells[row + nx][col + ny] == side) {
                                                score--;
                                            }
                                        }
                                    }
                                }
                            }
                            // The >= test lets a later candidate with an equal score replace an
                            // earlier one, so ties go to the last candidate in row, column, dx, dy
                            // order. A failing candidate copies bestScore into score, which is
                            // then written back, so bestScore carries the running maximum. If no
                            // target passes isSelectable, both points keep their previous values.
                            if (board.isSelectable(row + dx, col + dy) && score >= bestScore) {
                                board.selectedPoint.x = row;
                                board.selectedPoint.y = col;
                                board.targetPoint.x = row + dx;
                                board.targetPoint.y = col + dy;
                            } else {
                                score = bestScore;
                            }
                            dy++;
                            bestScore = score;
                            score = 0;
                        }
                    }
                }
            }
        }
        this.controller.placeHandler.removeMessages(0);
        this.controller.placeHandler.sendEmptyMessageDelayed(0, 10L);
    }
}
