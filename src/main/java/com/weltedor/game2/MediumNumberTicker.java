/*
 * While running is true, each message with what 0 schedules one more a second later. A single
 * first message therefore starts a one-second loop, which ends at the next message after running
 * is cleared.
 */
package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

public final class MediumNumberTicker extends Handler {
    final MediumNumberView owner;
    public boolean running = false;

    public MediumNumberTicker(MediumNumberView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        removeMessages(0);
        if(running) {
            running = true;
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000);
        }
    }
}
