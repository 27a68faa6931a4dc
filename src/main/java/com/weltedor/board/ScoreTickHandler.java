package com.weltedor.board;

import android.os.Handler;

/**
 * Ticker of a ScoreView. It is created with the view and never started.
 */
public final class ScoreTickHandler extends Handler
{
    public ScoreTickHandler(ScoreView view)
    {
    }
}
