/*
 * Renders an integer as digitCount side-by-side glyphs using the score digit bitmaps, which are
 * decoded once at construction through BitmapUtils.decodeScaled. A ScoreTicker is created with
 * this view. setValue clamps and stores the value, and the redraw it requests reaches onDraw,
 * which splits the value by powers of ten.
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
 * Custom view for displaying a number as a sequence of digit images.
 * Each digit is loaded from a resource and drawn side-by-side.
 * Supports zero-padding: if the minimum digit count is not met,
 * leading zeros are added.
 */
public final class ScoreDigitView extends View {

    /**
     * Field initializers run top to bottom, so this is set before digitWidth and digitHeight read
     * it. A 34 by 49 cell at scale 2.0 becomes 68 by 98 pixels.
     */
    double scale = Constants.scale;

    Resources res;
    public ScoreTicker ticker;

    public int digitCount = 1;
    public int value = 0;
    public int digitWidth = (int) (34 * scale);
    public int digitHeight = (int) (49 * scale);

    public Bitmap[] digitBitmaps;

    public ScoreDigitView(Context context) {
        super(context);
        this.digitBitmaps = new Bitmap[10];
        this.ticker = new ScoreTicker(this);
        setBackgroundColor(Color.TRANSPARENT);
        res = getResources();

        // Load all digit bitmaps from resources
        digitBitmaps[0] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit0);
        digitBitmaps[1] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit1);
        digitBitmaps[2] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit2);
        digitBitmaps[3] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit3);
        digitBitmaps[4] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit4);
        digitBitmaps[5] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit5);
        digitBitmaps[6] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit6);
        digitBitmaps[7] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit7);
        digitBitmaps[8] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit8);
        digitBitmaps[9] = BitmapUtils.decodeScaled(res, DrawableIds.scoreDigit9);
    }

    /**
     * Values of 0 or below are stored as 0, so every glyph index in onDraw stays within 0 to 9.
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
            // Places beyond the value's length draw the 0 glyph, so digitCount 4 and value 7 draws
            // 0, 0, 0, 7. Higher digits are dropped: 12345 with digitCount 4 shows 2345.
            for (int pw = digitCount - 1; pw >= 0; pw--, position++) {
                long digitWeight = 1;
                for (int j = 0; j < pw; j++) {
                    digitWeight *= 10;
                }
                if (remaining < 1) {
                    remaining = 0;
                }
                int digit = (int) (remaining / digitWeight) % 10;
                if (digitBitmaps[digit] != null) {
                    // Every glyph shares top y 0 and is shifted right by position times
                    // digitWidth.
                    canvas.drawBitmap(digitBitmaps[digit], digitWidth * position, 0, null);
                }
                remaining -= (digitWeight * digit);
            }
        }
    }
}
