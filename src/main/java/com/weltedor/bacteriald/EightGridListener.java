package com.weltedor.bacteriald;

import android.view.View;

//!!! Sets grid size to 8x8
final class EightGridListener implements View.OnClickListener {

    final OptionsPanel panel;

    // Configures pointer to the OptionsPanel which instantiated
    EightGridListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    //!!! Called when the button is clicked
    @Override
    public final void onClick(View v) {

        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        // saveGridSize receives 8, the same value the constructor uses when no GRID key is stored.
        panel.activity.saveGridSize(8);
        panel.sixGridButton.setToggled(false);
        panel.eightGridButton.setToggled(true);

    }//end onClick

}//end EightGridListener
