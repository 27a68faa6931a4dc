package com.weltedor.bacteriald;

import android.view.View;

//!!! Hit 'Exit' button in the options screen

final class ExitClickListener implements View.OnClickListener {

    final OptionsPanel panel;

    ExitClickListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    @Override
    public final void onClick(View v ) {

        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        // The click sound is requested before finish(), while the panel is still showing.
        panel.activity.finish();

    }//end onClick

}//end ExitClickListener
