/*
 * Decodes drawable resources into bitmaps sized by the global Config.scale factor, truncating
 * scaled dimensions to whole pixels; for example, a 45×30 image at scale 1.5 becomes 67×45.
 */
package com.weltedor.game2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapLoader {
	public static Bitmap loadBitmap(Resources res, int id) {
		Bitmap bitmap = null;
		// At scale 1.0 the resource is decoded at full size with no subsampling, so no second,
		// scaled copy is made.
		if (Config.scale == 1.0D) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inPurgeable = true;
			options.inDither = true;
			bitmap = BitmapFactory.decodeResource(res, id, options);
		} else {
			Bitmap original = BitmapFactory.decodeResource(res, id);
			bitmap = Bitmap.createScaledBitmap(original, (int)(original.getWidth() * Config.scale), (int)(original.getHeight() * Config.scale), true);
		}
		return bitmap;
	}
	
	public static BitmapDrawable loadScaledDrawable(Resources res, int id) {
		// Unlike loadBitmap, this always goes through createScaledBitmap, even when the scale is
		// 1.0.
		Bitmap b = BitmapFactory.decodeResource(res, id);
		return new BitmapDrawable(res, Bitmap.createScaledBitmap(b, (int)(b.getWidth() * Config.scale), (int)(b.getHeight() * Config.scale), true));
	}
}
