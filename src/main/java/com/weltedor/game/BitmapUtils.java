package com.weltedor.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Centralized bitmap loading and scaling utilities.
 */
public final class BitmapUtils {

    /**
     * Decode a bitmap from a resource ID, applying the global scale factor.
     *
     * @param res        The Resources to load from
     * @param resourceId The drawable resource ID
     * @return The decoded (and optionally scaled) Bitmap
     */
    public static Bitmap decodeScaled(Resources res, int resourceId) {
        Bitmap bitmap;
        // Exact comparison: only an unscaled build takes the options path. Any other factor
        // decodes with default options and resizes afterwards.
        if (Constants.scale == 1.0) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inPurgeable = true;
            opt.inDither = true;
            bitmap = BitmapFactory.decodeResource(res, resourceId, opt);
        } else {
            bitmap = BitmapFactory.decodeResource(res, resourceId);
            // Sizes truncate toward zero, so a 34-pixel-wide image at scale 0.75 becomes 25
            // pixels, not 26.
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * Constants.scale),
                    (int) (bitmap.getHeight() * Constants.scale), true);
        }
        return bitmap;
    }

    /**
     * Decode a BitmapDrawable from a resource ID, applying the global scale factor.
     *
     * @param res        The Resources to load from
     * @param resourceId The drawable resource ID
     * @return The decoded and scaled BitmapDrawable
     */
    public static BitmapDrawable decodeScaledDrawable(Resources res, int resourceId) {
        // Unlike decodeScaled, this always resizes, even when the scale is 1.0.
        Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId);
        BitmapDrawable drawable = new BitmapDrawable(res,
                Bitmap.createScaledBitmap(bitmap,
                        (int) (bitmap.getWidth() * Constants.scale),
                        (int) (bitmap.getHeight() * Constants.scale), true));
        return drawable;
    }
}
