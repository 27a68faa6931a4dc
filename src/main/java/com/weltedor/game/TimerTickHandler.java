/*
 * Bound to the current thread's looper and holding a TimerDigitView that handleMessage does not
 * use. Each delivery removes pending what-0 messages, and only when running is true does it queue
 * another one a second later.
 */
package com.weltedor.game;

import android.os.Handler;
import android.os.Message;

// Handler that re-posts itself every second while running.
public final class TimerTickHandler extends Handler {

    final TimerDigitView view;
    public boolean running = false;

    public TimerTickHandler(TimerDigitView view) {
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
