/*
 * Runs the per-turn countdown, one message per second. When the time reaches zero it plays a move
 * for the side to move, using the same scoring as AiHandler. GameController.startGame and setTurn
 * restart the chain after removing any pending tick, and finishGame stops it by setting idle. On
 * timeout the move is played at once through board.selectCell and board.moveTo, without the
 * PlaceHandler and UpdateHandler delays, and no further tick is scheduled.
 */
package com.weltedor.board;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriabd.MainView;
import com.weltedor.bacteriabd.SoundManager;

public final class CountdownHandler extends Handler {
    final GameController controller;

    public CountdownHandler(GameController controller) {
        this.controller = controller;
    }

    /**
     * This does not clear a pending tick, so callers remove message 0 first. Two pending ticks
     * would each decrement and reschedule, and the count would run twice as fast.
     */
    public final void scheduleTick() {
        sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        // While the activity is paused or the game is idle, nothing is decremented or
        // rescheduled. The chain stops until scheduleTick is called again.
        if ((!this.controller.activity.activity.paused) && (!this.controller.idle)) {
            // Example: with turnTime 10, the tenth tick takes timeLeft to 0, about ten seconds
            // after the turn began.
            this.controller.timeLeft = (-1 + this.controller.timeLeft);
            this.controller.updateTimer(this.controller.timeLeft);
            if (this.controller.timeLeft <= 0) {
                // Time is up: pick the best-scoring move for the current side and play it.
                this.controller.inputEnabled = false;
                Board board = this.controller.board;
                int side = board.state.turn;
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
                                    // The strict > keeps the first of equally scored candidates in
                                    // scan order, where AiHandler keeps the last. If no target
                                    // passes isSelectable, both points keep their previous values.
                                    if (board.isSelectable(row + dx, col + dy) && score > bestScore) {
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
                // The source view is selected first and moveTo is then called with the target.
                // This is the same pair of calls that PlaceHandler and UpdateHandler make for the
                // computer.
                this.controller.board.selectCell(this.controller.activity.cellViews[this.controller.board.selectedPoint.x][this.controller.board.selectedPoint.y]);

                if (this.controller.activity.soundOn) {
                    MainView.soundManager.playSound(SoundManager.SOUND_MOVE);
                }
                this.controller.board.moveTo(this.controller.board.targetPoint.x, this.controller.board.targetPoint.y);
                return;
            }
            // This is only reached while time remains, so this single message keeps the one-second
            // chain going.
            scheduleTick();
        }
    }
}
