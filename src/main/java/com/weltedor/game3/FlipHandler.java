/*
 * Plays back board.changes one cell at a time, oldest first. Each message copies the cell's board
 * value to its tile, removes it from the list, plays a sound and queues the next flip 100 ms
 * later. When the list is empty, including when it was already empty on arrival, it hands over to
 * the TurnHandler's check.
 */
package com.weltedor.game3;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriald.SoundManager;

public final class FlipHandler extends Handler {

    final GameController game;

    public FlipHandler(GameController game) {
        this.game = game;
    }

    public void scheduleFlip(int delayMillis) {
       sendEmptyMessageDelayed(0, delayMillis);
    }

    @Override
    public void handleMessage(Message message) {
        removeMessages(0);
        if (game.board.changes.size() <= 0) {
            game.turnHandler.scheduleCheck();
            return;
        }
        Point point = (Point)game.board.changes.get(0);
        game.activity.tiles[point.x][point.y].setState(game.board.cells[point.x][point.y]);
        game.board.changes.remove(0);
        if (game.activity.soundOn) {
            SoundManager.play(SoundManager.SOUND_2);
        }
        if (game.board.changes.size() > 0) {
            scheduleFlip(100);
            return;
        } else {
            game.turnHandler.scheduleCheck();
            return;
        }
    }
}
