/*
 * Flips the options sound setting, updates the toggle and calls saveSound. The click sound plays
 * after the flip, so only switching sound on is heard.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class ToggleSoundListener implements View.OnClickListener {

    final OptionsView optionsView;

    ToggleSoundListener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        optionsView.soundOn = !optionsView.soundOn;
        optionsView.soundButton.setActive(optionsView.soundOn);
        optionsView.activity.saveSound();
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
    }

}
