/*
 * First step of a computer move, posted by AiHandler. It selects the view at board.selectedPoint
 * and plays the move sound. It then posts UpdateHandler 600 ms later to move to board.targetPoint,
 * so the selection is visible before the move.
 */
package com.weltedor.board;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriabd.MainView;
import com.weltedor.bacteriabd.SoundManager;

public final class PlaceHandler extends Handler {
    final GameController controller;

    public PlaceHandler(GameController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        this.controller.board.selectCell(this.controller.activity.cellViews[this.controller.board.selectedPoint.x][this.controller.board.selectedPoint.y]);

        if (this.controller.activity.soundOn) {
            MainView.soundManager.playSound(SoundManager.SOUND_MOVE);
        }
        this.controller.updateHandler.removeMessages(0);
        this.controller.updateHandler.sendEmptyMessageDelayed(0, 600L);
    }
}
