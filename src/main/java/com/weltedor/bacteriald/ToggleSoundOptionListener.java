package com.weltedor.bacteriald;

import android.view.View;

// Toggles the sound state and tells the calling activity to 'saveSoundEnabled'
final class ToggleSoundOptionListener implements View.OnClickListener {

    final OptionsPanel panel;

    //!!! Configures pointer to calling view
    ToggleSoundOptionListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    //!!! onClick method <- implements the OnClickListener interface method
    @Override
    public final void onClick(View v ) {

        //!!! Toggle the sound state
        panel.soundOn = !panel.soundOn;

        panel.soundToggle.setToggled(panel.soundOn);

        // Called after the flip and the button update, so the panel already holds the new state.
        panel.activity.saveSoundEnabled();

        // Plays only after turning sound on, so switching it off is silent.
        if (panel.soundOn) SoundManager.play(SoundManager.SOUND_1);

    }//end onClick

}//end ToggleSoundOptionListener
