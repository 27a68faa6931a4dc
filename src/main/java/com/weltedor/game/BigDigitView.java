/*
 * Draws a non-negative integer as a fixed row of digitCount bitmap glyphs, from the most
 * significant place on the left. The constructor decodes all ten glyphs once through
 * BitmapUtils.decodeScaled and builds a ScoreTickHandler bound to this view. setValue stores a
 * clamped value and asks for a redraw, and onDraw then picks each glyph by its place value.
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
 * Custom view that draws a number as a row of large digit images.
 */
public final class BigDigitView extends View {

    /**
     * This is read once when the view is built. Each glyph cell is 44 by 78 units times this
     * factor, so at 1.5 a cell is 66 by 117 pixels.
     */
    double scale = Constants.scale;

    Resources resources;
    public ScoreTickHandler ticker;

    public Bitmap[] digitBitmaps;
    public int digitCount = 1;
    public int value = 0;
    public int digitWidth;
    public int digitHeight;

    public BigDigitView(Context context) {
        super(context);
        this.digitWidth = (int) (44 * scale);
        this.digitHeight = (int) (78 * scale);
        this.digitBitmaps = new Bitmap[10];
        this.ticker = new ScoreTickHandler(this);
        setBackgroundColor(Color.TRANSPARENT);
        resources = getResources();

        // Load all digit bitmaps from resources
        digitBitmaps[0] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit0);
        digitBitmaps[1] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit1);
        digitBitmaps[2] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit2);
        digitBitmaps[3] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit3);
        digitBitmaps[4] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit4);
        digitBitmaps[5] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit5);
        digitBitmaps[6] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit6);
        digitBitmaps[7] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit7);
        digitBitmaps[8] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit8);
        digitBitmaps[9] = BitmapUtils.decodeScaled(resources, DrawableIds.bigDigit9);
    }

    /**
     * Negative input is stored as 0, so onDraw never starts from a negative value. invalidate only
     * schedules the redraw; drawing happens later in onDraw.
     */
    public final void setValue(int v) {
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
            long remaining = value;
            int position = 0;
            // pw is the power of ten for the glyph at position. With digitCount 3 and value 42,
            // the places give 0, 4 and 2, drawn at x 0, digitWidth and 2*digitWidth. With value
            // 1234 only 234 shows, because each place takes its quotient modulo 10.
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
