/*
 * Animates the final layout after finishGame: each message paints the front of topCells red and
 * the front of bottomCells blue, 100 ms apart, until both queues are empty. It then recounts,
 * refreshes the counters, shows the popup after 10 ms and posts EndHandler 500 ms later. Example:
 * 20 red and 12 blue take 20 messages, and the last 8 paint red only.
 */
package com.weltedor.board;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

public final class SpreadHandler extends Handler {
    final GameController controller;

    public SpreadHandler(GameController controller) {
        this.controller = controller;
    }

    public final void scheduleSpread() {
        sendEmptyMessageDelayed(0, 100L);
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        // While the activity is paused, the chain stops without rescheduling.
        if (!this.controller.activity.activity.paused) {
            if (this.controller.topCells.size() > 0) {
                Point topPoint = (Point) this.controller.topCells.get(0);
                this.controller.activity.cellViews[topPoint.x][topPoint.y].setState(Constants.sideRed);
                this.controller.topCells.remove(0);
            }
            if (this.controller.bottomCells.size() > 0) {
                Point bottomPoint = (Point) this.controller.bottomCells.get(0);
                this.controller.activity.cellViews[bottomPoint.x][bottomPoint.y].setState(Constants.sideBlue);
                this.controller.bottomCells.remove(0);
            }
            // One queue may empty first; the chain runs until both queues are empty.
            if ((this.controller.topCells.size() > 0) || (this.controller.bottomCells.size() > 0)) {
                scheduleSpread();
            } else {
                this.controller.board.countPieces();
                this.controller.updateCounters();
                this.controller.activity.showPopupHandler.sendEmptyMessageDelayed(0, 10L);
                this.controller.endHandler.sendEmptyMessageDelayed(0, 500L);
            }
        }
    }
}
