package com.weltedor.game3;

import android.os.Handler;

/**
 * Ticker of a NumberView. It is created with the view and never started.
 */
public final class NumberTickHandler extends Handler
{
    final NumberView owner;

    public NumberTickHandler(NumberView owner)
    {
        super();
        this.owner = owner;
    }

}
