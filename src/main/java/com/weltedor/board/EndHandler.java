/*
 * Shows the result once SpreadHandler has finished filling the board. It pulses the cells listed
 * in ownedCells, sets the indicator by leadingSide, plays the result sound and sets the phase to
 * stateNone. On a tie ownedCells holds both sides' cells, so all of them pulse. A tie sets only
 * the neutral indicator and leaves the highlight image and the gauges as they were.
 */
package com.weltedor.board;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltedor.bacteriabd.DrawableRes;
import com.weltedor.bacteriabd.MainView;
import com.weltedor.bacteriabd.SoundManager;

public final class EndHandler extends Handler {
    final GameController controller;

    public EndHandler(GameController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        for (int i = 0; i < this.controller.ownedCells.size(); i++) {
            Point point = (Point) this.controller.ownedCells.get(i);
            BoardCell cell = this.controller.activity.cellViews[point.x][point.y];
            cell.startAnimation(this.controller.activity.pulseAnimation);
        }
        // finishGame set leadingSide from the piece counts: sideRed, sideBlue, or stateEmpty on a
        // tie.
        if (this.controller.leadingSide == Constants.sideRed) {
            this.controller.activity.cellImage.setBackgroundResource(DrawableRes.indicatorRed);
            this.controller.activity.cellHighlightImage.setVisibility(View.VISIBLE);
            this.controller.activity.leftGauge.setVisibility(View.INVISIBLE);
            this.controller.activity.rightGauge.setVisibility(View.INVISIBLE);
        } else if (this.controller.leadingSide == Constants.sideBlue) {
            this.controller.activity.cellImage.setBackgroundResource(DrawableRes.indicatorBlue);
            this.controller.activity.cellHighlightImage.setVisibility(View.VISIBLE);
            this.controller.activity.leftGauge.setVisibility(View.INVISIBLE);
            this.controller.activity.rightGauge.setVisibility(View.INVISIBLE);
        } else {
            this.controller.activity.cellImage.setBackgroundResource(DrawableRes.indicatorNeutral);
        }
        if (this.controller.activity.soundOn)
            MainView.soundManager.playSound(SoundManager.SOUND_RESULT);
        // stateNone marks that the result is on screen.
        this.controller.activity.phase = Constants.stateNone;
    }
}
