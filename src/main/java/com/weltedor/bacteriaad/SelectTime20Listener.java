/*
 * Saves a time of 20 through the options activity, then checks only the 20 button and unchecks 10
 * and 30, after the click sound when sound is on.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class SelectTime20Listener implements View.OnClickListener {

    final OptionsView optionsView;

    SelectTime20Listener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.activity.saveTime(20);
        optionsView.time10Button.setActive(false);
        optionsView.time20Button.setActive(true);
        optionsView.time30Button.setActive(false);
    }

}
