/*
 * Created on the current thread's looper with a BigDigitView that handleMessage never reads. Each
 * delivery clears queued what-0 messages, and while running is true it queues one more a second
 * later. Clearing running ends the chain.
 */
package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

// Handler that re-posts itself every second while running.
public final class ScoreTickHandler extends Handler {

    final BigDigitView view;
    public boolean running = false;

    public ScoreTickHandler(BigDigitView view) {
        super();
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        removeMessages(0);
        if (running) {
            running = true;
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
