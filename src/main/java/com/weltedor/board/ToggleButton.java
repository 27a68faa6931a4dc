/*
 * Button whose background comes from three resource ids. onTouchEvent shows the pressed id from
 * touch down until release or cancel, then shows the checked or normal id. Callers supply the ids
 * through setBackgrounds and the flag through setChecked or setState; each of these redraws at
 * once.
 */
package com.weltedor.board;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.Button;

// A click-able button with three backgrounds: normal, pressed (while touched) and checked.
// Its listener sets the checked state; a click does not flip it.
public final class ToggleButton extends Button
{
    public int normalBackground;
    public int pressedBackground;
    public int checkedBackground;
    public boolean checked;

    public ToggleButton(final Context context)
    {
        super(context);

        // The ids stay 0 until setBackgrounds is called, and setBackgroundResource(0) removes the
        // background, so an earlier touch shows no image.
        normalBackground = 0;
        pressedBackground = 0;
        checkedBackground = 0;
        checked = false;

        this.setBackgroundColor(Color.TRANSPARENT);
        this.setClickable(true);
        this.setFocusable(false);
        // Turns off the system click sound for this button.
        this.setSoundEffectsEnabled(false);
    }

    private void updateBackground()
    {
        if (checked)
            setBackgroundResource(checkedBackground);
        else
            setBackgroundResource(normalBackground);
    }

    public final void setBackgrounds(int normal, int pressed, int checkedImage)
    {
        normalBackground = normal;
        pressedBackground = pressed;
        checkedBackground = checkedImage;
        updateBackground();
    }

    public final void setChecked(boolean checked)
    {
        this.checked = checked;
        updateBackground();
    }

    public final void setState(boolean checked)
    {
        setChecked(checked);
    }

    @Override public final boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();

        // The pressed image is set before super handles the event.
        if (action == MotionEvent.ACTION_DOWN)
        {
            setBackgroundResource(pressedBackground);
        }

        boolean result = super.onTouchEvent(event);

        // ACTION_MOVE leaves the pressed image in place, even after the finger slides off; only
        // release or cancel restores the checked or normal image.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            setBackgroundResource(checked ? checkedBackground : normalBackground);
        }

        return result;
    }
}
