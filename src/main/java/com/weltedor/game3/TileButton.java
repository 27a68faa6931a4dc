/*
 * Button whose look comes from three background resource ids rather than default styling. state
 * decides whether it reacts: STATE_ACTIVE follows presses, and any other value swallows down and
 * up events, so no click fires. setBackgrounds sets the normal and pressed ids and reactivates the
 * button.
 */
package com.weltedor.game3;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class TileButton extends Button
{
    public static int STATE_ACTIVE = 1;
    public static int STATE_IDLE = 0;

    public AbsoluteLayout.LayoutParams layoutParams = null;
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int inactiveBackground = 0;
    public int state = STATE_ACTIVE;

    /**
     * When not active, inactiveBackground is used only if positive; otherwise the normal id is
     * shown.
     */
    private void updateBackground()
    {
        if (this.state == STATE_ACTIVE) {
            if (this.isPressed()) {
                this.setBackgroundResource(this.pressedBackground);
            } else {
                this.setBackgroundResource(this.normalBackground);
            }
        } else if (this.inactiveBackground > 0) {
            this.setBackgroundResource(this.inactiveBackground);
        } else {
            this.setBackgroundResource(this.normalBackground);
        }
    }

    public TileButton(Context context)
    {
        super(context);
        // The button starts transparent, clickable and unfocusable, with no system click sound.
        this.setBackgroundColor(0);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    public final void setBackgrounds(int normal, int pressed)
    {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.state = STATE_ACTIVE;
        this.updateBackground();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e)
    {
        int action = e.getAction();

        // On ACTION_DOWN and ACTION_UP an inactive button returns true before super
        // runs, so the press is consumed and no click fires.
        if (action == MotionEvent.ACTION_DOWN) {
            if (this.state != STATE_ACTIVE) {
                return true;
            }
            this.setBackgroundResource(this.pressedBackground);
        }

        if (action == MotionEvent.ACTION_UP) {
            if (this.state != STATE_ACTIVE) {
                return true;
            }
            this.setBackgroundResource(this.normalBackground);
        }

        // isPressed is read before super handles this event, so the background follows the pressed
        // state from the previous event.
        if (action == MotionEvent.ACTION_MOVE) {
            this.updateBackground();
        }

        // Cancel shows normalBackground whatever the state, even when an inactive id is set.
        if (action == MotionEvent.ACTION_CANCEL) {
            this.setBackgroundResource(this.normalBackground);
        }

        return super.onTouchEvent(e);
    }
}
