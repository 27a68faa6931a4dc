package com.weltedor.bacteriald;

import android.view.View;

//!!! Sets time limit to 20 seconds
final class TimeTwentyListener implements View.OnClickListener {

    final OptionsPanel panel;

    TimeTwentyListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    //!!! Called when the user clicks the button
    @Override
    public final void onClick(View v ) {

        if (panel.soundOn) SoundManager.play(SoundManager.SOUND_1);

        // Saves 20, then sets the three buttons so only the twenty-second one is on;
        // panel.timeLimit stays as loaded.
        panel.activity.saveTime(20);
        panel.timeTenToggle.setToggled(false);
        panel.timeTwentyToggle.setToggled(true);	    
        panel.timeThirtyToggle.setToggled(false);

    }//end onClick

}//end TimeTwentyListener
