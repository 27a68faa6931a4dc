/*
 * Decodes drawable resources into bitmaps sized by the global Constants.scale factor, returned
 * either as a raw Bitmap or wrapped in a BitmapDrawable.
 */
package com.weltedor.board;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapLoader
{
    public static Bitmap loadBitmap(Resources resources, int resource)
    {
        Bitmap bitmap;
        Bitmap inputBitmap;

        // An exact 1.0 scale decodes straight from the resource with options; any other factor
        // decodes, then resizes with filtering, so a 40x60 image at scale 1.5 becomes 60x90.
        if (Constants.scale == 1.0)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inPurgeable = true;
            options.inDither = true;
            bitmap = BitmapFactory.decodeResource(resources, resource, options);
        }
        else
        {
            inputBitmap = BitmapFactory.decodeResource(resources, resource);
            bitmap = Bitmap.createScaledBitmap(inputBitmap, (int)(inputBitmap.getWidth() * Constants.scale), (int)(inputBitmap.getHeight() * Constants.scale), true);
        }
        return bitmap;
    }

    public static BitmapDrawable loadBitmapDrawable(Resources resources, int resource)
    {
        // Unlike loadBitmap, this always resizes, even at scale 1.0, and passes resources so the
        // drawable takes their display metrics.
        Bitmap inputBitmap = BitmapFactory.decodeResource(resources, resource);
        return new BitmapDrawable(resources, Bitmap.createScaledBitmap(inputBitmap, (int)(inputBitmap.getWidth() * Constants.scale), (int)(inputBitmap.getHeight() * Constants.scale), true));
    }
}
