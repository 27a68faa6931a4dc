/*
 * Shows the round's outcome once the SpawnHandler fill has finished. It pulses the cells listed in
 * animPoints, sets the background for the winner from roundResult and plays the result sound. A
 * win also shows overlayImageB and hides both countdown gauges.
 */
package com.weltedor.game3;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.weltedor.bacteriald.DrawableIds;
import com.weltedor.bacteriald.SoundManager;
import android.view.View;

public final class ResultHandler extends Handler 
{
    final GameController game;

    public ResultHandler(GameController controller) {
        this.game = controller;
    }

    @Override
    public void handleMessage(Message message) {
        removeMessages(0);
        for (int i = 0; i < game.animPoints.size(); i++) {
            Point point = (Point)game.animPoints.get(i);
            int x = point.x;
            int y = point.y;
            game.activity.tiles[x][y].startAnimation(game.activity.animationOut);
        }

        if (game.roundResult == GameConfig.PLAYER_ONE) {
            game.activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_PLAYER_ONE);
            game.activity.overlayImageB.setVisibility(View.VISIBLE);
            game.activity.smallGauge.setVisibility(View.INVISIBLE);
            game.activity.largeGauge.setVisibility(View.INVISIBLE);
        } else if (game.roundResult == GameConfig.PLAYER_TWO) {
            game.activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_PLAYER_TWO);
            game.activity.overlayImageB.setVisibility(View.VISIBLE);
            game.activity.smallGauge.setVisibility(View.INVISIBLE);
            game.activity.largeGauge.setVisibility(View.INVISIBLE);
        } else {
            // On a draw only the background changes, so the small gauge that prepareScoring left
            // at 0 stays visible.
            game.activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_IDLE);
        }
        if (game.activity.soundOn) {
            SoundManager.play(SoundManager.SOUND_4);
        }
        // STATE_NONE closes the phase sequence that startNewGame began with STATE_ONE.
        game.activity.spawnLimit = GameConfig.STATE_NONE;
    }
}
