/*
 * Selects the 10 limit: it plays the click sound when enabled, saves 10 through the options
 * activity, and sets the three time toggles so only the ten one is selected.
 */
package com.weltedor.bacteriald;

import android.view.View;

//!!! Sets game limit to 10 seconds

final class TimeTenListener implements View.OnClickListener {

    final OptionsPanel panel;

    TimeTenListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor
    
    @Override
    public final void onClick(View v ) {

        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        panel.activity.saveTime(10);
        panel.timeTenToggle.setToggled(true);
        panel.timeTwentyToggle.setToggled(false);	    
        panel.timeThirtyToggle.setToggled(false);

    }//end onClick
    
}//end TimeTenListener
