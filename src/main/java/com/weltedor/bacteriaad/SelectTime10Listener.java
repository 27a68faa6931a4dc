/*
 * Saves a time of 10 through the options activity, then checks the 10 button and unchecks the 20
 * and 30 buttons, leaving exactly one time checked.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class SelectTime10Listener implements View.OnClickListener {

    final OptionsView optionsView;

    SelectTime10Listener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.activity.saveTime(10);
        optionsView.time10Button.setActive(true);
        optionsView.time20Button.setActive(false);
        optionsView.time30Button.setActive(false);
    }

}
