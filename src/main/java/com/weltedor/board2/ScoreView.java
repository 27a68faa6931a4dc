/*
 * Renders the score as digitCount digit images placed side by side from x = 0, most significant
 * first. The number comes in through setValue, which clamps anything at or below zero to 0 and
 * requests a redraw.
 */
package com.weltedor.board2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.bacteriawd.DigitIds;

public final class ScoreView extends View {

	public Bitmap[] digits;
	/**
	 * With the default of 1 only the last digit shows: a score of 23 draws just 3.
	 */
	public int digitCount=1;

	public int value=0;
	
	double scale=Constants.scale;
	
	/**
	 * Horizontal step between drawn digits, 34 pixels times the scale.
	 */
	public int digitWidth=(int)(34.0*scale);
	public int digitHeight=(int)(49.0*scale);
	
	public ScoreHandler handler;
	
	Resources res;
	
	public ScoreView(final Context context)
	{
			super(context);
			
			digits=new Bitmap[10];
			
			this.setBackgroundColor(0);
			
			handler=new ScoreHandler(this);
	    
			res=getResources();
	        

	        
			digits[0]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_0);
			digits[1]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_1);
			digits[2]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_2);
			digits[3]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_3);
			digits[4]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_4);
			digits[5]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_5);
			digits[6]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_6);
			digits[7]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_7);
			digits[8]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_8);
			digits[9]=BitmapLoader.decodeScaled(res, DigitIds.SCORE_9);
	}
	
	public final void setValue(int aValue)
	{
		if (aValue<=0)
		{
			this.value=0;
		}
		else
		{
			this.value=aValue;
		}

		invalidate();
	}

	public final void onDraw(Canvas canvas)
	{
		int digit=0;
		int pos=0;
		
		if (digitCount>0)
		{
			long value=this.value;
			
			for(int c = digitCount - 1; c >= 0; c--)
			{
				long power=1;
				long num;
				
				for (int p=0;p < c;p++)
				{
					power *= 10;
				}
				
				// Clamping to 0 keeps num % 10 non-negative, so digits is never indexed with a
				// negative number.
				if (value < 1) value=0;
				
				num=value/power;
				
				digit=(int) num % 10;

				if (digits[digit] != null)
					canvas.drawBitmap(digits[digit],digitWidth*pos,0,null);
				
				pos++;
				
				// Subtracts the part already drawn; for 56 with digitCount 2, 50 is removed after
				// the 5 so the next pass sees 6.
				num *= power;
				value=value-num;
			}
		}
	}
}
