package com.weltedor.board;

import android.os.Handler;
import android.os.Message;

public final class ScoreTickHandler extends Handler
{
    final ScoreView view;
    public boolean running = false;

    public ScoreTickHandler(ScoreView view)
    {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Reschedules itself every 1000 ms while running. Something else must set running and post
        // the first message; clearing running stops at the next tick.
        removeMessages(0);

        if (!running)
        {
            return;
        }

        running = true;
        removeMessages(0);
        sendEmptyMessageDelayed(0, 1000);
    }
}
