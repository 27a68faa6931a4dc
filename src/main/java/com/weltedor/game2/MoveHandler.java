package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriahd.SoundPlayer;

/**
 * First half of an automatic move: it selects the sourcePoint cell with a sound. The jump is queued
 * 600 ms later, and any pending jump is dropped first so only one runs.
 */
public final class MoveHandler extends Handler {
    final GameController controller;

    public MoveHandler(GameController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        controller.board.setSelected(controller.activity.gridCells[controller.board.sourcePoint.x][controller.board.sourcePoint.y]);

        if (controller.activity.soundEnabled) {
            SoundPlayer.play(SoundPlayer.soundSlot3);
        }
        controller.hintApply.removeMessages(0);
        controller.hintApply.sendEmptyMessageDelayed(0, 600);
    }
}
