/*
 * A borderless button whose background image follows its touch state. Its on/off state, when off,
 * keeps the base Button from handling press and release. setBackgrounds must supply the resource
 * ids before any image appears.
 */
package com.weltedor.game2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SelectableButton extends Button {
    public static int state_on = 1;
    public static int state_off = 0;

    public AbsoluteLayout.LayoutParams layoutParams = null;
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int disabledBackground = 0;
    public int state = SelectableButton.state_on;

    public SelectableButton(Context context) {
        super(context);
        this.setBackgroundColor(0);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    private void updateBackground() {
	    // When off, the disabled image is used only if one has been set as a positive id;
	    // otherwise the normal image stands in.
	    if(this.state == SelectableButton.state_on) {
		    if(this.isPressed()) {
			    this.setBackgroundResource(this.pressedBackground);
		    } else {
			    this.setBackgroundResource(this.normalBackground);
		    }
	    } else if(this.disabledBackground > 0) {
		    this.setBackgroundResource(this.disabledBackground);
	    } else {
		    this.setBackgroundResource(this.normalBackground);
	    }

    }

    public final void setBackgrounds(int normal, int pressed) {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.state = state_on;
        this.updateBackground();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
	    boolean result = true;
	    int action = e.getAction();
	    if(action == MotionEvent.ACTION_DOWN) {
		    // Returning before super.onTouchEvent means an off button gets no pressed state and
		    // fires no click, while still consuming the event.
		    if(this.state != SelectableButton.state_on)
			    return result;
		    this.setBackgroundResource(this.pressedBackground);
	    }

	    if(action == MotionEvent.ACTION_UP) {
		    if(this.state != SelectableButton.state_on)
			    return result;
		    this.setBackgroundResource(this.normalBackground);
	    }

	    if(action == MotionEvent.ACTION_MOVE)
		    this.updateBackground();

	    if(action == MotionEvent.ACTION_CANCEL)
		    this.setBackgroundResource(this.normalBackground);

	    result = super.onTouchEvent(e);
	    return result;
    }
}
