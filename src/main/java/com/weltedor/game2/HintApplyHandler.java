package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

/**
 * Second half of an automatic move: it jumps to the targetPoint the search chose.
 */
public final class HintApplyHandler extends Handler {
    final GameController controller;

    public HintApplyHandler(GameController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        controller.board.jumpTo(controller.board.targetPoint.x, controller.board.targetPoint.y);
    }
}
