/*
 * While active is true, each handled message posts message 0 again after 1000 ms, making a
 * one-second tick loop. Earlier pending ticks are removed first, so at most one stays queued.
 * Setting active to false ends the loop at the next tick.
 */
package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

public final class CounterTickHandler extends Handler
{
    final CounterView owner;
    public boolean active = false;

    public CounterTickHandler(CounterView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    final public void handleMessage(Message msg)
    {
        this.removeMessages(0);
        if (active) {
            active = true;
            this.removeMessages(0);
            sendEmptyMessageDelayed(0, 1000L);
        }
    }

}
