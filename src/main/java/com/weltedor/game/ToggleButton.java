/*
 * setBackgrounds and setActive store their inputs and call updateBackground, which picks the
 * checked or normal image from active. onTouchEvent shows the pressed image on ACTION_DOWN and
 * calls updateBackground again on ACTION_UP or ACTION_CANCEL, before Button handles the event.
 * Only setActive changes active; a click does not.
 */
package com.weltedor.game;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Three-state button: the pressed image while the finger is down, otherwise the checked image when
 * active and the normal image when not. It stays clickable in both states.
 */
public final class ToggleButton extends Button {

    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int checkedBackground = 0;
    /**
     * Assigning this field directly does not repaint; setActive does.
     */
    public boolean active = false;

    public ToggleButton(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(true);
        setFocusable(false);
        setSoundEffectsEnabled(false);
    }

    public final void setBackgrounds(int normal, int pressed, int checked) {
        normalBackground = normal;
        pressedBackground = pressed;
        checkedBackground = checked;
        updateBackground();
    }

    public final void setActive(boolean active) {
        this.active = active;
        updateBackground();
    }

    private void updateBackground() {
        setBackgroundResource(active ? checkedBackground : normalBackground);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundResource(pressedBackground);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            updateBackground();
        }
        // Button's own handling, including the click, runs after the background was restored, so a
        // listener's setActive call decides the final image.
        return super.onTouchEvent(event);
    }
}
