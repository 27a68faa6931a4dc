/*
 * Paints the final piece counts back onto the cleared board, one PLAYER_A cell and one PLAYER_B
 * cell every 100 ms, taking from the lists endGame built. When both lists are empty it refreshes
 * the counters, queues the ad task and queues EndAnimationHandler 500 ms later.
 */
package com.weltedor.game2;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

public final class FillHandler extends Handler {
    final GameController controller;

    public FillHandler(GameController controller) {
        this.controller = controller;
    }

    public final void scheduleFill() {
        sendEmptyMessageDelayed(0, 100);
    }

    public final void resume() {
        removeMessages(0);
        scheduleFill();
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);

        // While paused the chain stops without rescheduling; resume starts it again.
        if (controller.activity.activity.paused) {
            return;
        }

        if (controller.firstCells.size() > 0) {
            Point p = (Point) controller.firstCells.get(0);
            int i = p.x;
            int j = p.y;
            controller.activity.gridCells[i][j].setState(Config.PLAYER_A);
            controller.firstCells.remove(0);
        }

        if (controller.secondCells.size() > 0) {
            Point p = (Point) controller.secondCells.get(0);
            int i = p.x;
            int j = p.y;
            controller.activity.gridCells[i][j].setState(Config.PLAYER_B);
            controller.secondCells.remove(0);
        }

        // The longer list sets the duration: 40 and 24 pieces take 40 steps, about 4 s.
        if ((controller.firstCells.size() > 0 || controller.secondCells.size() > 0)) {
            scheduleFill();
        } else {
            controller.board.countMarkers();
            controller.updateCounts();
            controller.activity.showAdTask.sendEmptyMessageDelayed(0, 10);
            controller.endHandler.sendEmptyMessageDelayed(0, 500);
        }
    }
}
