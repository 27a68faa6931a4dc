/*
 * Decodes drawable resources resized by GameConfig.scale. At exactly 1.0, loadBitmap decodes once
 * with options and no resize. Otherwise it decodes, then makes a filtered scaled copy.
 * loadScaledDrawable always resizes and wraps the result in a BitmapDrawable.
 */
package com.weltedor.game3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapUtils
{
    public static Bitmap loadBitmap(Resources res, int resId)
    {
        Bitmap toReturn;
        if (GameConfig.scale == 1.0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inPurgeable = true;
            opts.inDither = true;
            toReturn = BitmapFactory.decodeResource(res, resId, opts);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(res, resId);
            // The int casts truncate: a 33x20 image at scale 1.5 becomes 49x30.
            toReturn = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * GameConfig.scale), (int) (bmp
                    .getHeight() * GameConfig.scale), true);
        }
        return toReturn;
    }

    public static BitmapDrawable loadScaledDrawable(Resources res, int resId)
    {
        Bitmap bmp = BitmapFactory.decodeResource(res, resId);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * GameConfig.scale), (int) (bmp
                .getHeight() * GameConfig.scale), true);
        return new BitmapDrawable(res, scaledBitmap);
    }
}
