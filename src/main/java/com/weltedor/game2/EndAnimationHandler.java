/*
 * Runs the last step of a finished game: it pulses the pieces in winningCells, shows the winner's
 * bottom image, plays a sound and puts the screen back to STATE_IDLE. FillHandler queues it 500 ms
 * after the end-of-game fill completes.
 */
package com.weltedor.game2;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltedor.bacteriahd.DrawableRes;
import com.weltedor.bacteriahd.SoundPlayer;

public final class EndAnimationHandler extends Handler {
    final GameController controller;

    public EndAnimationHandler(GameController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        int size = controller.winningCells.size();

        // winningCells holds only the leader's cells, or those of both sides on a tie, so on a tie
        // every filled cell pulses.
        for (int i = 0; i < size; i++) {
            Point point = (Point) controller.winningCells.get(i);
            controller.activity.gridCells[point.x][point.y].startAnimation(controller.activity.fadeOutAnim);
        }

        // A winner gets the same bottom image as during that side's turn, plus the highlight
        // image, with both time sliders hidden; a tie keeps the image endGame set and leaves the
        // sliders alone.
        if (controller.leader == Config.PLAYER_A) {
            controller.activity.bottomImage.setBackgroundResource(DrawableRes.bf);
            controller.activity.highlightImage.setVisibility(View.VISIBLE);
            controller.activity.rightSlider.setVisibility(View.INVISIBLE);
            controller.activity.rightSliderTwo.setVisibility(View.INVISIBLE);
        } else if (controller.leader == Config.PLAYER_B) {
            controller.activity.bottomImage.setBackgroundResource(DrawableRes.bh);
            controller.activity.highlightImage.setVisibility(View.VISIBLE);
            controller.activity.rightSlider.setVisibility(View.INVISIBLE);
            controller.activity.rightSliderTwo.setVisibility(View.INVISIBLE);
        } else {
            controller.activity.bottomImage.setBackgroundResource(DrawableRes.bg);
        }

        if (controller.activity.soundEnabled) {
            SoundPlayer.play(SoundPlayer.soundSlot4);
        }
        controller.activity.gameState = Config.STATE_IDLE;
    }
}
