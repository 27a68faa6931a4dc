/*
 * Second step of a computer move: selects the tile at board.selectedPoint, which AiHandler chose,
 * and plays the pick sound. It then queues ReleaseHandler 600 ms later, clearing any earlier
 * release first so only one move is pending.
 */
package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriald.SoundManager;

public final class PlaceHandler extends Handler 
{
    final GameController game;

    public PlaceHandler(GameController appController) 
    {
        game = appController;
    }

    @Override
    public void handleMessage(Message message) {
        removeMessages(0);
        game.board.select(game.activity.tiles[game.board.selectedPoint.x][game.board.selectedPoint.y]);
        if (game.activity.soundOn) {
            SoundManager.play(SoundManager.SOUND_3);
        }
        game.releaseHandler.removeMessages(0);
        game.releaseHandler.sendEmptyMessageDelayed(0, 600L);
    }
}
