package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Saves 8 through saveGridSize and marks the 8 button as the only checked grid button.
 */
final class SelectGrid8Listener implements View.OnClickListener {

    final OptionsView optionsView;

    SelectGrid8Listener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.activity.saveGridSize(8);
        optionsView.grid6Button.setActive(false);
        optionsView.grid8Button.setActive(true);
    }

}
