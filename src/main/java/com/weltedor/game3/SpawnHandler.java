/*
 * Paints the final score onto the board, one cell per side every 100 ms, taking cells from the
 * front of playerOnePoints and playerTwoPoints. The fill ends when both lists are empty, so it
 * takes as many ticks as the larger count: 44 for a 20 to 44 result. It then refreshes the
 * counters and queues the view's event handler and, 500 ms later, the ResultHandler.
 */
package com.weltedor.game3;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

public final class SpawnHandler extends Handler {

    final GameController game;

    public SpawnHandler(GameController controller) {
        this.game = controller;
    }

    public void scheduleSpawn() {
        sendEmptyMessageDelayed(0, 100L);
    }

    /**
     * Restarts the fill after a pause dropped it.
     */
    public void resume() {
        removeMessages(0);
        scheduleSpawn();
    }

    @Override
    public void handleMessage(Message message) {
        Point ppoint = null;

        removeMessages(0);
        // A paused view drops the chain; resume restarts it from the cells that remain.
        if (game.activity.activity.paused) {
            return;
        }
        if (game.playerOnePoints.size() > 0) {
            Point point = (Point)game.playerOnePoints.get(0);
            int x = point.x;
            int y = point.y;
            game.activity.tiles[x][y].setState(GameConfig.PLAYER_ONE);
            game.playerOnePoints.remove(0);
        }
        if (game.playerTwoPoints.size() > 0) {
            ppoint = (Point)game.playerTwoPoints.get(0);
            int x = ppoint.x;
            int y = ppoint.y;
            game.activity.tiles[x][y].setState(GameConfig.PLAYER_TWO);
            game.playerTwoPoints.remove(0);
        }
        if (game.playerOnePoints.size() > 0 || game.playerTwoPoints.size() > 0) {
            scheduleSpawn();
            return;
        } else {
            game.board.countPieces();
            game.updateCounters();
            game.activity.eventHandler.sendEmptyMessageDelayed(0, 10L);
            game.resultHandler.sendEmptyMessageDelayed(0, 500L);
            return;
        }
    }
}
