/*
 * Renders a clamped non-negative score as digitCount small digit images, each 0 to 9 loaded once
 * into digitBitmaps. Callers set value through setValue, which triggers invalidate. onDraw walks
 * the places from most significant down, picks each digit by integer division and modulo, and
 * draws it at its slot left to right.
 */
package com.weltedor.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.weltedor.bacteriabd.DrawableRes;

public final class ScoreView extends View
{
    double scale = Constants.scale;
    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    /**
     * At scale 2.0 the slots are 68 px wide, and the height of 49 becomes 98 px.
     */
    public int digitWidth = (int) (34 * scale);
    public int digitHeight = (int) (49 * scale);
    public ScoreTickHandler tickHandler = new ScoreTickHandler(this);
    Resources resources;

    public ScoreView(Context context)
    {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        resources = getResources();
        digitBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit0);
        digitBitmaps[1] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit1);
        digitBitmaps[2] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit2);
        digitBitmaps[3] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit3);
        digitBitmaps[4] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit4);
        digitBitmaps[5] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit5);
        digitBitmaps[6] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit6);
        digitBitmaps[7] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit7);
        digitBitmaps[8] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit8);
        digitBitmaps[9] = BitmapLoader.loadBitmap(resources, DrawableRes.scoreDigit9);
    }

    public final void setValue(int value)
    {
        // Negative inputs clamp to 0 so the digit index stays within 0 to 9.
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

            for (int d = digitCount - 1; d >= 0; d--, drawOffset++)
            {
                // unitValue becomes 10 to the power d, for example 100 when d is 2.
                unitValue = 1;
                for (n = 0; n < d; n++)
                {
                    unitValue *= 10;
                }

                if (remaining < 1)
                {
                    remaining = 0;
                }

                // With digitCount 4 and value 307 the places give 0, 3, 0, 7; a value of 12345
                // with digitCount 4 loses its top digit and shows 2345.
                digit = (int) (remaining / unitValue) % 10;

                // A missing bitmap leaves that slot blank but still advances drawOffset.
                if (digitBitmaps[digit] != null)
                {
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * drawOffset, 0, null);
                }

                remaining -= unitValue * digit;
            }
        }
    }
}
