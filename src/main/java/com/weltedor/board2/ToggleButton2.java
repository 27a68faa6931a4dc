package com.weltedor.board2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A button that stays on or off: it shows its checked background while on, its normal background
 * while off, and its pressed background while it is touched. It stays clickable in both states.
 */
public final class ToggleButton2 extends Button {

	public int normalBackground=0;
	public int pressedBackground=0;
	public int checkedBackground=0;

	public boolean checked=false;

	public ToggleButton2(final Context context) {
		super(context);

		this.setBackgroundColor(0);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	private void updateBackground()
	{
		if (checked)
			this.setBackgroundResource(checkedBackground);
		else
			this.setBackgroundResource(normalBackground);
	}

	public final void setBackgrounds(final int normalBackground, final int pressedBackground, final int checkedBackground)
	{
		this.normalBackground=normalBackground;
		this.pressedBackground=pressedBackground;
		this.checkedBackground=checkedBackground;

		updateBackground();
	}

	public final void setChecked(final boolean value)
	{
		checked=value;
		updateBackground();
	}

	public final void setOn(final boolean value)
	{
		setChecked(value);
	}

	public final boolean onTouchEvent(final MotionEvent motionEvent)
	{
		final int action=motionEvent.getAction();

		if (action==MotionEvent.ACTION_DOWN)
			this.setBackgroundResource(pressedBackground);

		if (action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_CANCEL)
			updateBackground();

		return super.onTouchEvent(motionEvent);
	}

}
