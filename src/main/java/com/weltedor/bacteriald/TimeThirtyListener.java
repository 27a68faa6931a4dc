package com.weltedor.bacteriald;

import android.view.View;

//!!! Sets gamelimit to 30 seconds
final class TimeThirtyListener implements View.OnClickListener {

    final OptionsPanel panel;

	//!!! Stores reference to the OptionsPanel that 'owns' this listener
    TimeThirtyListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    @Override
    public final void onClick(View v ) {

        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        // Saves 30, then leaves only the thirty-second button on; this matches the constructor's
        // fallback value.
        panel.activity.saveTime(30);
        panel.timeTenToggle.setToggled(false);
        panel.timeTwentyToggle.setToggled(false);	    
        panel.timeThirtyToggle.setToggled(true);

    }//end onClick

}//end TimeThirtyListener
