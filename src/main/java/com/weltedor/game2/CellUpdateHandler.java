/*
 * Redraws the cells a move changed, one per step, and when none are left hands over to
 * TurnCheckHandler; GameController.applyMove starts the chain.
 */
package com.weltedor.game2;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriahd.SoundPlayer;

public final class CellUpdateHandler extends Handler {
    final GameController controller;


    public CellUpdateHandler(GameController controller) {
        this.controller = controller;
    }

    public final void scheduleNext(int ms) {
        sendEmptyMessageDelayed(0, ms);
    }

    @Override
    public final void handleMessage(Message message) {
        // Dropping a queued step keeps one chain running.
        removeMessages(0);
        /* Redraw the changed cells one at a time */
        if (controller.board.changedCells.size() > 0) {
            Point p = (Point) controller.board.changedCells.get(0);
            int i = p.x;
            int j = p.y;

            // The view reads board.grid at draw time and the entry leaves from the front, so three
            // changed cells draw at 10, 110 and 210 ms after applyMove, and the check is queued
            // 400 ms after the last.
            controller.activity.gridCells[i][j].setState(controller.board.grid[i][j]);
            controller.board.changedCells.remove(0);


            if (controller.activity.soundEnabled) {
                SoundPlayer.play(SoundPlayer.soundSlot2);
            }

            if (controller.board.changedCells.size() > 0) {
                scheduleNext(100);
            } else {
                controller.turnChecker.scheduleCheck();
            }
        } else {
            controller.turnChecker.scheduleCheck();
        }
    }
}
