/*
 * Plays back board.changes one entry per message, 100 ms apart, copying each cell's value from
 * board.cells to its view. When the queue is empty it hands over to TurnHandler.
 * GameController.spreadFrom starts the chain 10 ms after its setCell calls leave entries in
 * board.changes.
 */
package com.weltedor.board;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriabd.MainView;
import com.weltedor.bacteriabd.SoundManager;

public final class FlipHandler extends Handler {

    final GameController controller;

    public FlipHandler(GameController controller) {
        this.controller = controller;
    }

    public final void scheduleNext(int delay) {
        sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        if (controller.board.changes.size() > 0) {
            Point point = (Point) controller.board.changes.get(0);
            controller.activity.cellViews[point.x][point.y].setState(controller.board.cells[point.x][point.y]);
            controller.board.changes.remove(0);

            if (controller.activity.soundOn) {
                MainView.soundManager.playSound(SoundManager.SOUND_FLIP);
            }

            if (controller.board.changes.size() > 0) {
                scheduleNext(DELAY_FLIP_NEXT);
            } else {
                controller.turnHandler.scheduleTurn();
            }
        } else {
            // An empty queue still hands over, so the turn advances in either case.
            controller.turnHandler.scheduleTurn();
            return;
        }
    }

    private static final int DELAY_FLIP_NEXT = 100;
}
