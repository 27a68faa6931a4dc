package com.weltedor.game2;

import android.os.Handler;
import android.os.Message;

public final class NumberTicker extends Handler {
    final SmallNumberView owner;
    public boolean running = false;

    public NumberTicker(SmallNumberView o) {
        super();
        owner = o;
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
