/*
 * Closes the options screen on a click by finishing its activity, playing the click sound first
 * only if that view's sound setting is on.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class CloseOptionsListener implements View.OnClickListener {

    final OptionsView optionsView;

    CloseOptionsListener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.activity.finish();
    }

}
