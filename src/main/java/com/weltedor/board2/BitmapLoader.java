/*
 * Decodes drawable resources into bitmaps resized by the global Constants.scale factor, either as
 * a raw Bitmap or wrapped in a BitmapDrawable; both paths first decode the resource at its default
 * size.
 */
package com.weltedor.board2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapLoader {

	public static Bitmap decodeScaled(Resources res, int bitmapId)
	{
		Bitmap bmp=null;
    	
		// An exact factor of 1.0 takes this branch, which decodes once with no resize step.
		if (Constants.scale==1.0)
		{
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inSampleSize=1;
			options.inPurgeable=true;
			options.inDither=true;
			bmp=BitmapFactory.decodeResource(res, bitmapId,options);
		}
		else
		{
			bmp = BitmapFactory.decodeResource(res, bitmapId);
			// Width and height are truncated separately, so a 34-pixel width at scale 0.75 becomes
			// 25, not 26.
			bmp=Bitmap.createScaledBitmap(bmp,(int)((double)bmp.getWidth()*Constants.scale), (int)((double)bmp.getHeight()*Constants.scale), true);
		}
		
		return bmp;
	}
	
	public static BitmapDrawable loadScaledDrawable(Resources res, int resourceId)
	{
		Bitmap bmp=BitmapFactory.decodeResource(res,resourceId);
		// Scales even when the factor is 1.0, unlike decodeScaled, so a second same-size bitmap is
		// made in that case.
		BitmapDrawable drawable=new BitmapDrawable(res, Bitmap.createScaledBitmap(bmp,(int)((double)bmp.getWidth()*Constants.scale), 
				(int)((double)bmp.getHeight()*Constants.scale), true));
		return drawable;
	}
}
