/*
 * Saves a time of 30 through the options activity, then checks the 30 button and clears 10 and 20,
 * after an optional click sound.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class SelectTime30Listener implements View.OnClickListener {

    final OptionsView optionsView;

    SelectTime30Listener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.activity.saveTime(30);
        optionsView.time10Button.setActive(false);
        optionsView.time20Button.setActive(false);
        optionsView.time30Button.setActive(true);
    }

}
