/*
 * Button whose background image follows touch and an on/off state. setBackgrounds stores the
 * normal and pressed drawable ids and repaints. onTouchEvent swaps between them as the finger goes
 * down, moves, lifts or is cancelled. When state is not STATE_ON, down and up events are consumed
 * without reaching Button, so no click fires.
 */
package com.weltedor.board;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

// Represents a click-able button with a pressed background
public final class ImageButton extends Button
{
    public static int STATE_ON = 1, STATE_OFF = 0;

    public int normalBackground;
    public int pressedBackground;
    public int disabledBackground;
    /**
     * STATE_ON or STATE_OFF; setBackgrounds always resets it to STATE_ON.
     */
    public int state;
    public AbsoluteLayout.LayoutParams layoutParams;


    public ImageButton(final Context context)
    {
        super(context);

        layoutParams = null;
        normalBackground = 0;
        pressedBackground = 0;
        disabledBackground = 0;

        state = STATE_ON;

        this.setBackgroundColor(Color.TRANSPARENT);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    private void updateBackground()
    {
        if (state == STATE_ON)
        {
            if (isPressed())
                setBackgroundResource(pressedBackground);
            else
                setBackgroundResource(normalBackground);
        }
        else
        {
            // A disabledBackground of 0 or less falls back to the normal image.
            if (disabledBackground > 0)
                setBackgroundResource(disabledBackground);
            else
                setBackgroundResource(normalBackground);
        }
    }

    public final void setBackgrounds(int normal, int pressed)
    {
        normalBackground = normal;
        pressedBackground = pressed;
        state = STATE_ON;
        updateBackground();
    }

    @Override public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            if (state != STATE_ON)
                return true;

            setBackgroundResource(pressedBackground);
        }

        if (action == MotionEvent.ACTION_UP)
        {
            if (state != STATE_ON)
                return true;

            setBackgroundResource(normalBackground);
        }

        // Move reads isPressed() before super.onTouchEvent runs, so it reflects the pressed state
        // left by the previous event.
        if (action == MotionEvent.ACTION_MOVE)
        {
            updateBackground();
        }

        // Cancel restores the normal image even when the button is off.
        if (action == MotionEvent.ACTION_CANCEL)
        {
            setBackgroundResource(normalBackground);
        }

         return super.onTouchEvent(event);
    }
}
