/*
 * Shows the timer value as a row of digitCount digit bitmaps, one image per decimal digit 0 to 9
 * loaded at construction. setValue stores the value, replacing negatives with 0, and requests a
 * redraw. onDraw peels off one decimal place per slot, highest first, and paints the matching
 * bitmap at an x offset of digitWidth times the slot index.
 */
package com.weltedor.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.weltedor.bacteriabd.DrawableRes;

public final class TimerView extends View
{
    double scale = Constants.scale;
    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    /**
     * Same 34 by 49 base cell as ScoreView, multiplied by Constants.scale and truncated to whole
     * pixels.
     */
    public int digitWidth = (int)(34 * scale);
    public int digitHeight = (int)(49 * scale);
    public TimerTickHandler tickHandler = new TimerTickHandler(this);
    Resources resources;

    public TimerView(Context context)
    {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);

        resources = getResources();
        digitBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit0);
        digitBitmaps[1] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit1);
        digitBitmaps[2] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit2);
        digitBitmaps[3] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit3);
        digitBitmaps[4] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit4);
        digitBitmaps[5] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit5);
        digitBitmaps[6] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit6);
        digitBitmaps[7] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit7);
        digitBitmaps[8] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit8);
        digitBitmaps[9] =  BitmapLoader.loadBitmap(resources, DrawableRes.timerDigit9);
    }

    public final void setValue(int value)
    {
        if (value <= 0)
        {
            this.value = 0;
        }
        else
        {
            this.value = value;
        }
        invalidate();
    }

    @Override public final void onDraw(Canvas canvas)
    {
        // A digitCount of 0 or less draws nothing.
        if (digitCount > 0)
        {

            long remaining = value;
            long unitValue;
            int drawOffset = 0;
            int n;
            int digit;

            for (int d = digitCount - 1; d >= 0; d--, drawOffset++)
            {
                unitValue = 1;
                for (n = 0; n < d; n++)
                {
                    unitValue *= 10;
                }
                if (remaining < 1)
                {
                    remaining = 0;
                }

                // For digitCount 2 and value 9 the slots show 0 and 9; value 125 shows 25 because
                // the hundreds place is never visited.
                digit = (int)(remaining / unitValue) % 10;

                if (digitBitmaps[digit] != null)
                {
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * drawOffset, 0, null);
                }

                // Subtracting the drawn place leaves the lower places for the next pass; for
                // example, 125 minus 20 leaves 105, whose units digit is 5.
                remaining -= unitValue * digit;
            }
        }
    }
}
