/*
 * Draws a non-negative integer as a fixed row of large digit images, one bitmap per decimal digit
 * from 0 to 9, loaded once in the constructor through BitmapLoader. setValue clamps and stores the
 * number, then asks for a redraw. onDraw splits it into digitCount places, most significant first,
 * and draws each place's bitmap left to right at digitWidth spacing.
 */
package com.weltedor.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.weltedor.bacteriabd.DrawableRes;

public final class BigScoreView extends View
{
    double scale = Constants.scale;
    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    /**
     * Digit pitch scales with Constants.scale like the loaded bitmaps; at scale 1.5 each place is
     * 66 px wide.
     */
    public int digitWidth = (int)(44 * scale);
    public int digitHeight = (int)(78 * scale);
    public BigScoreTickHandler tickHandler = new BigScoreTickHandler(this);
    Resources resources;

    public BigScoreView(Context context)
    {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);

        resources = getResources();
        digitBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit0);
        digitBitmaps[1] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit1);
        digitBitmaps[2] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit2);
        digitBitmaps[3] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit3);
        digitBitmaps[4] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit4);
        digitBitmaps[5] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit5);
        digitBitmaps[6] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit6);
        digitBitmaps[7] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit7);
        digitBitmaps[8] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit8);
        digitBitmaps[9] = BitmapLoader.loadBitmap(resources, DrawableRes.bigScoreDigit9);
    }

    public final void setValue(int value)
    {
        // Zero and negatives both store 0, so onDraw never starts from a negative remainder.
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
        if (digitCount > 0)
        {

            long remaining = value;
            long unitValue;
            int drawOffset = 0;
            int n;
            int digit;

            // d counts places from the highest down while drawOffset moves one slot right; with
            // digitCount 3 and value 45 this draws 0, 4, 5, so short values are zero-padded.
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

                // Places above digitCount are dropped by the modulo: digitCount 1 with value 45
                // draws only 5.
                digit = (int)(remaining / unitValue) % 10;

                if (digitBitmaps[digit] != null)
                {
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * drawOffset, 0, null);
                }

                remaining -= unitValue * digit;
            }
        }
    }
}
