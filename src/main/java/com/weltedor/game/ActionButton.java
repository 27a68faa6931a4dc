package com.weltedor.game;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

/**
 * Custom button widget for in-game actions.
 * Uses bitmap backgrounds that change based on press state.
 * Set normal and pressed background drawables to switch on touch.
 */
public final class ActionButton extends Button {

    /**
     * These are shared by all buttons and not final; state is compared against them.
     */
    public static int idleState = 0;
    public static int activeState = 1;

    public AbsoluteLayout.LayoutParams layout = null;

    public int selectedBackground = 0;
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int state = activeState;

    /**
     * Sets both normal and pressed background drawables.
     * The button will switch between them based on touch state.
     *
     * @param normal  Resource ID for the normal (unpressed) background
     * @param pressed Resource ID for the pressed background
     */
    public final void setBackgrounds(int normal, int pressed) {
        normalBackground = normal;
        pressedBackground = pressed;
        // Installing backgrounds always re-enables the button.
        state = activeState;
        updateBackground();
    }

    private void updateBackground() {
        if (state == activeState) {
            if (isPressed()) {
                setBackgroundResource(pressedBackground);
            } else {
                setBackgroundResource(normalBackground);
            }
        } else {
            // In idle/disabled state, use selectedBackground if available, else normal
            if (selectedBackground > 0) {
                setBackgroundResource(selectedBackground);
            } else {
                setBackgroundResource(normalBackground);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean catchTouch = true;
        int action = event.getAction();
        // When not active, DOWN and UP return true without reaching super, so the touch is
        // consumed and no click fires.
        if (action == MotionEvent.ACTION_DOWN) {
            if (state == activeState) {
                setBackgroundResource(pressedBackground);
            } else {
                return catchTouch;
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            if (state == activeState) {
                setBackgroundResource(normalBackground);
            } else {
                return catchTouch;
            }
        }
        // This runs before super handles the event, so it reflects the pressed state left by the
        // previous event. MOVE and CANCEL reach super even when the button is not active.
        if (action == MotionEvent.ACTION_MOVE) {
            updateBackground();
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            setBackgroundResource(normalBackground);
        }
        catchTouch = super.onTouchEvent(event);
        return catchTouch;
    }

    public ActionButton(Context context) {
        super(context);
        // The button stays transparent until setBackgrounds installs images; it takes no focus and
        // plays no click sound.
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(true);
        setFocusable(false);
        setSoundEffectsEnabled(false);
    }
}
