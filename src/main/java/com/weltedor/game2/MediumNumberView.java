/*
 * Draws a non-negative integer as a row of medium digit bitmaps, each 34×49 pixels scaled by
 * Config.scale. setValue stores the number and invalidates the view. onDraw renders exactly
 * digitCount digits from left to right, padding with leading zeros or keeping only the lowest
 * digits.
 */
package com.weltedor.game2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.bacteriahd.DrawableRes;

public final class MediumNumberView extends View {
    double scale = Config.scale;

    public Bitmap[] digitBitmaps = new Bitmap[10];
    public int digitCount = 1;
    public int value = 0;
    public int digitWidth = (int) (34D * scale);
    public int digitHeight = (int) (49D * scale);
    public MediumNumberTicker ticker = new MediumNumberTicker(this);

    Resources resources;

    public MediumNumberView(Context context) {
        super(context);
        setBackgroundColor(0);
        resources = getResources();
        // Index 0 to 9 holds the bitmap for that digit, which onDraw relies on when it indexes by
        // digit value.
        digitBitmaps[0] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit0);
        digitBitmaps[1] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit1);
        digitBitmaps[2] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit2);
        digitBitmaps[3] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit3);
        digitBitmaps[4] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit4);
        digitBitmaps[5] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit5);
        digitBitmaps[6] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit6);
        digitBitmaps[7] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit7);
        digitBitmaps[8] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit8);
        digitBitmaps[9] = BitmapLoader.loadBitmap(resources, DrawableRes.mediumDigit9);

    }

    public final void setValue(int v) {
        // Zero and negative inputs are both stored as 0.
        if (v <= 0) {
            this.value = 0;
        } else {
            this.value = v;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (digitCount > 0) {
            long v = value;
            int i = digitCount - 1;
            int left = 0;
            while (i >= 0) {
                long c = 1;
                for (int j = 0; j < i; j++) {
                    c *= 10;
                }
                // A negative value, possible because value is a public field, is treated as 0 so
                // the digit index stays within 0 to 9.
                if (v < 1) {
                    v = 0L;
                }
                // With digitCount 3, value 42 draws 0, 4 and 2 at x = 0, digitWidth and
                // 2×digitWidth; value 1234 with digitCount 2 draws only 3 and 4.
                int digit = (int) (v / c) % 10;
                if (digitBitmaps[digit] != null)
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * left, 0, null);
                v -= digit * c;
                i--;
                left++;
            }
        }
    }
}
