/*
 * Medium digit display that draws value with digitCount images from the number digit set, each 34
 * * density pixels to the right of the last. The ten images load in the constructor through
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

public final class NumberView extends View
{
    double density = GameConfig.scale;
    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    public int digitWidth = (int) (34 * density);
    public int digitHeight = (int) (49 * density);
    public NumberTickHandler timerHandler = new NumberTickHandler(this);

    Resources resources;

    public NumberView(Context context)
    {
        super(context);

        setBackgroundColor(0);
        resources = getResources();

        digitBitmaps[0] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_0);
        digitBitmaps[1] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_1);
        digitBitmaps[2] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_2);
        digitBitmaps[3] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_3);
        digitBitmaps[4] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_4);
        digitBitmaps[5] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_5);
        digitBitmaps[6] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_6);
        digitBitmaps[7] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_7);
        digitBitmaps[8] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_8);
        digitBitmaps[9] = BitmapUtils.loadBitmap(resources, DrawableIds.number_digit_9);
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
            // Digits are taken from the highest place down, using placeValue equal to 10 to the
            // power of place. For example, digitCount 4 and value 305 draw 0, 3, 0, 5. The default
            // digitCount of 1 shows only the last digit, so 305 shows 5.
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
