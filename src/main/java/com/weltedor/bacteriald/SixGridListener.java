package com.weltedor.bacteriald;

import android.view.View;

//!!! Sets grid size to 6x6
final class SixGridListener implements View.OnClickListener {

    final OptionsPanel panel;

    SixGridListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    //!!! Listener method run when the user wishes to change the grid size to 6x6
    @Override
    public final void onClick(View v) {

        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        // Saves the grid size, 6 here; the two grid buttons then show one selection.
        panel.activity.saveGridSize(6);
        panel.sixGridButton.setToggled(true);
        panel.eightGridButton.setToggled(false);

    }//end onClick

}//end SixGridListener
