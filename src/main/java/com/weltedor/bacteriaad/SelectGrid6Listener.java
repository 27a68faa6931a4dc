package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Saves 6 through saveGridSize and marks the 6 button as the only checked grid button.
 */
final class SelectGrid6Listener implements View.OnClickListener {

    final OptionsView optionsView;

    SelectGrid6Listener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.activity.saveGridSize(6);
        optionsView.grid6Button.setActive(true);
        optionsView.grid8Button.setActive(false);
    }

}
