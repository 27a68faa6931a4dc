/*
 * Larger digit display: value is drawn as digitCount images from the large digit set, each placed
 * 44 * density pixels after the previous one. Ten images are loaded at construction through
 * BitmapUtils. setValue turns zero or negative input into 0 and redraws; timerHandler gives a
 * one-second tick source.
 */
package com.weltedor.game3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.bacteriald.DrawableIds;

public final class LargeNumberView extends View
{
    double density = GameConfig.scale;

    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    public int digitWidth = (int) (44 * density);
    public int digitHeight = (int) (78 * density);
    public LargeNumberTickHandler timerHandler = new LargeNumberTickHandler(this);

    Resources resources;

    public LargeNumberView(Context context)
    {
        super(context);
        setBackgroundColor(0);
        resources = getResources();

        digitBitmaps[0] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_0);
        digitBitmaps[1] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_1);
        digitBitmaps[2] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_2);
        digitBitmaps[3] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_3);
        digitBitmaps[4] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_4);
        digitBitmaps[5] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_5);
        digitBitmaps[6] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_6);
        digitBitmaps[7] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_7);
        digitBitmaps[8] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_8);
        digitBitmaps[9] = BitmapUtils.loadBitmap(resources, DrawableIds.large_digit_9);
    }

    public final void setValue(int value)
    {
        if (value <= 0)
            this.value = 0;
        else
            this.value = value;
        this.invalidate();
    }

    @Override
    final public void onDraw(Canvas canvas)
    {
        if (this.digitCount > 0) {
            long v = this.value;
            // placeValue is 10 to the power of place, working from the left. For example,
            // digitCount 2 and value 7 draw 0 then 7, the 7 at x = 44 * density. A value with more
            // digits than digitCount shows only its lowest digitCount digits.
            for (int place = this.digitCount - 1, x_i = 0; place >= 0; --place, x_i++) {
                long placeValue = 1;
                for (int loop = 0; loop < place; ++loop)
                    placeValue *= 10;
                if (v < 1)
                    v = 0;
                int digit = (int) (v / placeValue) % 10;
                if (digitBitmaps[digit] != null)
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * (x_i), 0, null);
                v -= digit * placeValue;
            }
        }
    }
}
