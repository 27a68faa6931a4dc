/*
 * Subclass of ToggleButton whose setStateBackgrounds passes the normal, pressed and checked image
 * ids unchanged to setImages.
 */
package com.weltedor.game2;

import android.content.Context;

/**
 * The game screen's name for ToggleButton.
 */
public final class ToggleButtonView extends ToggleButton {

    public ToggleButtonView(Context context) {
        super(context);
    }

    public final void setStateBackgrounds(int normal, int pressed, int checked) {
        this.setImages(normal, pressed, checked);
    }
}
