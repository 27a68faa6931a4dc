/*
 * Draws value as digitCount digit images placed left to right, stepping 34 * density pixels per
 * digit. The constructor loads ten images through BitmapUtils, indexed by digit. setValue turns
 * zero or negative input into 0 and asks for a redraw; timerHandler gives a one-second tick
 * source.
 */
package com.weltedor.game3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.bacteriald.DrawableIds;

public final class CounterView extends View
{
    double density = GameConfig.scale;
    public Bitmap digitBitmaps[] = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    public int digitWidth = (int) (34 * density);
    public int digitHeight = (int) (49 * density);
    public CounterTickHandler timerHandler = new CounterTickHandler(this);

    Resources resources;

    public CounterView(Context context)
    {
        super(context);
        this.setBackgroundColor(0);
        this.resources = this.getResources();

        this.digitBitmaps[0] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_0);
        this.digitBitmaps[1] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_1);
        this.digitBitmaps[2] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_2);
        this.digitBitmaps[3] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_3);
        this.digitBitmaps[4] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_4);
        this.digitBitmaps[5] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_5);
        this.digitBitmaps[6] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_6);
        this.digitBitmaps[7] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_7);
        this.digitBitmaps[8] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_8);
        this.digitBitmaps[9] = BitmapUtils.loadBitmap(resources, DrawableIds.counter_digit_9);
    }

    /**
     * For example, setValue(-5) stores 0, which draws as all zeros.
     */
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
            // The loop goes from the highest place down, with placeValue equal to 10 to the power
            // of place. For example, digitCount 3 and value 42 draw 0, 4, 2 at x 0, 1 and 2 digit
            // widths. Digits above digitCount are lost through % 10: digitCount 2 and value 123
            // draw 2 then 3.
            for (int place = this.digitCount - 1, x_i = 0; place >= 0; --place, x_i++) {
                long placeValue = 1;
                for (int loop = 0; loop < place; ++loop)
                    placeValue *= 10;
                if (v < 1)
                    v = 0;
                int digit = (int) (v / placeValue) % 10;
                if (digitBitmaps[digit] != null)
                    canvas.drawBitmap(this.digitBitmaps[digit], this.digitWidth * (x_i), 0, null);
                v -= digit * placeValue;
            }
        }
    }
}
