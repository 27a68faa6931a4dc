/*
 * Flips the vibration setting, updates its toggle and calls saveVibration. The click sound comes
 * first, and switching vibration on vibrates for 200 ms as confirmation.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class ToggleVibrationListener implements View.OnClickListener {

    final OptionsView optionsView;

    ToggleVibrationListener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        optionsView.vibrationOn = !optionsView.vibrationOn;
        optionsView.vibrationButton.setActive(optionsView.vibrationOn);
        optionsView.activity.saveVibration();
        if (optionsView.vibrationOn)
            MainMenuView.vibrator.vibrate(200);
    }

}
