package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

public final class NumberTickHandler extends Handler
{
    final NumberView owner;
    public boolean active = false;

    public NumberTickHandler(NumberView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    final public void handleMessage(Message msg)
    {
        // While active, re-posts message 0 every 1000 ms, keeping at most one tick queued.
        this.removeMessages(0);
        if (active) {
            sendEmptyMessageDelayed(0, 1000L);
        }
    }

}
