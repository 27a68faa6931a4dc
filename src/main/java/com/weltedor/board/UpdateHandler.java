package com.weltedor.board;

import android.os.Handler;
import android.os.Message;

/**
 * Second half of a computer move: moves the selected cell to board.targetPoint.
 */
public final class UpdateHandler extends Handler {
    final GameController controller;

    public UpdateHandler(GameController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        Board board = this.controller.board;
        board.moveTo(board.targetPoint.x, board.targetPoint.y);
    }
}
