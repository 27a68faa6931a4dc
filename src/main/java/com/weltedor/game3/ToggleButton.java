/*
 * All three setters go through updateBackground, which checks isPressed first and then toggled, so
 * the pressed image outranks the selected one. Button's touch handling calls setPressed, and the
 * override repaints there, so no onTouchEvent override is needed. setSelectedState is a second
 * name for setToggled.
 */
package com.weltedor.game3;

import android.content.Context;
import android.widget.Button;

/**
 * Button with three background images: pressed while held, otherwise selected when toggled on and
 * normal when off. A click does not flip it; its listener sets the state.
 */
public final class ToggleButton extends Button
{
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int selectedBackground = 0;
    public boolean toggled = false;

    public ToggleButton(Context context)
    {
        super(context);
        this.setBackgroundColor(0);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    private void updateBackground()
    {
        // Example: setToggled(true) while the finger is down keeps the pressed image; the selected
        // image appears when setPressed(false) repaints on release.
        if (this.isPressed()) {
            this.setBackgroundResource(this.pressedBackground);
        } else if (this.toggled) {
            this.setBackgroundResource(this.selectedBackground);
        } else {
            this.setBackgroundResource(this.normalBackground);
        }
    }

    public final void setImages(int normal, int pressed, int selected)
    {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.selectedBackground = selected;
        this.updateBackground();
    }

    public final void setToggled(boolean on)
    {
        this.toggled = on;
        this.updateBackground();
    }

    public final void setSelectedState(boolean on)
    {
        this.setToggled(on);
    }

    @Override
    public final void setPressed(boolean pressed)
    {
        // super runs first so that isPressed already returns the new value when updateBackground
        // reads it.
        super.setPressed(pressed);
        this.updateBackground();
    }
}
