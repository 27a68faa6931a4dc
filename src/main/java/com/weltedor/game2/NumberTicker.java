package com.weltedor.game2;

import android.os.Handler;

/**
 * Ticker of a SmallNumberView. It is created with the view and never started.
 */
public final class NumberTicker extends Handler {
    final SmallNumberView owner;

    public NumberTicker(SmallNumberView owner) {
        super();
        this.owner = owner;
    }
}
