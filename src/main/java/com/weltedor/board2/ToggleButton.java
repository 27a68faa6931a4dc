/*
 * A button whose background resource follows its press and enabled state: enable supplies the
 * normal and pressed resource ids, and onTouchEvent swaps between them as the finger goes down,
 * moves, lifts or is cancelled. When state is not STATE_ENABLED, down and up events are consumed
 * before reaching Button, so no click fires.
 */
package com.weltedor.board2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ToggleButton extends Button {
	
	public static int STATE_ENABLED=1;
	public static int STATE_DISABLED=0;
				
	public AbsoluteLayout.LayoutParams layoutParams=null;
	
	public int normalBackground=0;
	public int pressedBackground=0;
	/**
	 * Used only while not enabled, and only when greater than 0; otherwise the normal background
	 * is shown.
	 */
	public int disabledBackground=0;
	
	public int state=STATE_ENABLED;
	
	public ToggleButton(final Context context) {
		super(context);
		
		this.setBackgroundColor(0);
		this.setClickable(true);
		this.setFocusable(false); // dont be focusable
		this.setSoundEffectsEnabled(false);
	}
	
	/**
	 * A resource id of 0 removes the background, which is what is applied before enable has
	 * supplied real ids.
	 */
	private void updateBackground()
	{
		if (state==STATE_ENABLED)
		{
			if (isPressed())
			{
			    this.setBackgroundResource(pressedBackground);
			}
			else 
			{
			    this.setBackgroundResource(normalBackground);
			}
		}
		else if (disabledBackground > 0)
			this.setBackgroundResource(disabledBackground);
		else
			this.setBackgroundResource(normalBackground);
	}

	public final void enable(final int normalBackground, final int pressedBackground)
	{
		this.normalBackground=normalBackground;
		this.pressedBackground=pressedBackground;
		
		state=STATE_ENABLED;
		updateBackground();
	}
	
	public final boolean onTouchEvent(final MotionEvent motionEvent)
	{
		final int action=motionEvent.getAction();
	    		
		if (action==MotionEvent.ACTION_DOWN)
		{
			// Returning true without calling super swallows the touch, so a disabled button
			// neither clicks nor shows pressed feedback.
			if (state!=STATE_ENABLED) return true;
			
			this.setBackgroundResource(pressedBackground);
		}
		
		if (action==MotionEvent.ACTION_UP)
		{
			if (state!=STATE_ENABLED) return true;
			
			this.setBackgroundResource(normalBackground);
		}

		if (action==MotionEvent.ACTION_MOVE)
		{
			// Runs before super.onTouchEvent, so isPressed reflects the state left by the previous
			// event.
			updateBackground();
		}

		if (action==MotionEvent.ACTION_CANCEL)
		{
			this.setBackgroundResource(normalBackground);
		}
		
		return super.onTouchEvent(motionEvent);
	}
	
}
