package com.weltedor.game2;

import android.content.Context;
import android.widget.Button;

/**
 * Three-state button: the pressed art while touched, otherwise the checked or the normal art as
 * setChecked last said. Its listener decides the state; a click does not toggle it.
 */
public class ToggleButton extends Button {
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int checkedBackground = 0;
    public boolean checked = false;

    public ToggleButton(Context context) {
        super(context);
        this.setBackgroundColor(0);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    public final void setImages(int normal, int pressed, int checked) {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.checkedBackground = checked;
        this.updateBackground();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        this.updateBackground();
    }

    private void updateBackground() {
        if (this.isPressed()) {
            this.setBackgroundResource(this.pressedBackground);
        } else if (this.checked) {
            this.setBackgroundResource(this.checkedBackground);
        } else {
            this.setBackgroundResource(this.normalBackground);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.updateBackground();
    }
}
