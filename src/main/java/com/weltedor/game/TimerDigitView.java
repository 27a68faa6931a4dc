/*
 * Draws an integer as digitCount timer glyphs in a row, decoded once at construction with
 * BitmapUtils.decodeScaled. The constructor also builds a TimerTickHandler bound to this view.
 * setValue stores a clamped value and invalidates, and onDraw then walks the places from the
 * highest to the lowest and picks one glyph for each.
 */
package com.weltedor.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.weltedor.bacteriaad.DrawableIds;

/**
 * Custom view that draws a number as a row of digit images.
 */
public final class TimerDigitView extends View {

    double scale = Constants.scale;

    Resources res;
    public TimerTickHandler ticker;

    public int digitCount = 1;
    public int value = 0;
    public int digitWidth;
    public int digitHeight;

    public Bitmap[] digitBitmaps;

    public TimerDigitView(Context context) {
        super(context);
        // Both sizes are fixed at construction from the captured scale. At 1.5, a 34 by 49 cell
        // becomes 51 by 73 pixels after the int cast truncates 73.5.
        this.digitWidth = (int) (34 * scale);
        this.digitHeight = (int) (49 * scale);
        this.digitBitmaps = new Bitmap[10];
        this.ticker = new TimerTickHandler(this);
        setBackgroundColor(Color.TRANSPARENT);
        res = getResources();

        // Load all digit bitmaps from resources
        digitBitmaps[0] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit0);
        digitBitmaps[1] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit1);
        digitBitmaps[2] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit2);
        digitBitmaps[3] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit3);
        digitBitmaps[4] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit4);
        digitBitmaps[5] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit5);
        digitBitmaps[6] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit6);
        digitBitmaps[7] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit7);
        digitBitmaps[8] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit8);
        digitBitmaps[9] = BitmapUtils.decodeScaled(res, DrawableIds.timerDigit9);
    }

    /**
     * Values of 0 or below are stored as 0, which keeps the quotient in onDraw non-negative.
     */
    public final void setValue(int v) {
        if (v <= 0) {
            value = 0;
        } else {
            value = v;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (digitCount > 0) {
            long remaining = value;
            int position = 0;
            // With digitCount 2 and value 5, pw 1 gives weight 10 and glyph 0, then pw 0 gives
            // glyph 5, so the row shows 05. With value 125 the same row shows 25, because each
            // place keeps only its quotient modulo 10.
            for (int pw = digitCount - 1; pw >= 0; pw--, position++) {
                long digitWeight = 1;
                for (int j = 0; j < pw; j++) {
                    digitWeight *= 10;
                }
                // This keeps the glyph index at 0 or above.
                if (remaining < 1) {
                    remaining = 0;
                }
                int digit = (int) (remaining / digitWeight) % 10;
                if (digitBitmaps[digit] != null) {
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * position, 0, null);
                }
                remaining -= (digitWeight * digit);
            }
        }
    }
}
