/*
 * Shows the timer value as digitCount large digit images in a row, most significant first, with
 * leading zeros kept. setValue clamps the value at zero and invalidates; onDraw peels digits off
 * with powers of ten.
 */
package com.weltedor.board2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltedor.bacteriawd.DigitIds;

public final class TimerView extends View {

	public Bitmap[] digits;
	public int digitCount=1;

	public int value=0;
	
	double scale=Constants.scale;
	
	/**
	 * Slots are 44 by 78 before scaling; at scale 0.5 that is 22 by 39.
	 */
	public int digitWidth=(int)(44.0*scale);
	public int digitHeight=(int)(78.0*scale);
	
	public TimerHandler handler;
	
	Resources res;
	
	public TimerView(final Context context)
	{
			super(context);
			
			digits = new Bitmap[10];
			this.setBackgroundColor(0);
			
			res=getResources();
	        
			digits[0] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_0);
			digits[1] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_1);
			digits[2] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_2);
			digits[3] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_3);
			digits[4] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_4);
			digits[5] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_5);
			digits[6] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_6);
			digits[7] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_7);
			digits[8] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_8);
			digits[9] = BitmapLoader.decodeScaled(res, DigitIds.TIMER_9);
			
			// Only constructed here; its handleMessage reschedules itself only after running is
			// set and a first message has been sent.
			handler = new TimerHandler(this);
	}
	
	public final void setValue(int aValue)
	{
		if (aValue<=0)
		{
			value=0;
		}
		else
		{
			value=aValue;
		}

		invalidate();
	}

	public final void onDraw(Canvas canvas)
	{
		int digit=0;
		int pos=0;
		
		if (digitCount>0)
		{
			long value = this.value;
			
			// Counting c down gives the leftmost slot the highest power of ten; with digitCount 2
			// and value 9 the slots show 0 then 9.
			for(int c = digitCount - 1; c >= 0; c--)
			{
				long power=1;
				long num;
				
				for (int p=0;p < c;p++)
				{
					power *= 10;
				}
				
				if (value < 1) value = 0;
				
				num=value / power;
				
				digit = (int) num % 10;

				if (digits[digit] != null)
				{
					// Each digit goes at y = 0 and x = digitWidth times its slot index; a null
					// bitmap leaves a gap but the slot still advances.
					canvas.drawBitmap(digits[digit], digitWidth * pos,0,null);
				}
				
				pos++;
				
				num = num * power;
				value = value - num;
			}
			
		}
	}
}
