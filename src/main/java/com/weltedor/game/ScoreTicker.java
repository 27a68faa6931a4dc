package com.weltedor.game;

import android.os.Handler;

/**
 * Ticker of a ScoreDigitView. It is created with the view and never started.
 */
public final class ScoreTicker extends Handler {

    final ScoreDigitView view;

    public ScoreTicker(ScoreDigitView view) {
        this.view = view;
    }
}
