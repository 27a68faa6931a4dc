package com.weltedor.bacteriald;

import android.view.View;

//!!! Toggles the vibration state and tells the calling activity to save this state
final class ToggleVibrationListener implements View.OnClickListener {
    
    final OptionsPanel panel;
    
    //!!! Configures pointer to calling view
    ToggleVibrationListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

    //!!! onClick method <- implements the OnClickListener interface method
    @Override
    public final void onClick(View v ) {
        
        // The click sound depends on the sound setting, not vibration, and plays before the
        // toggle.
        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);
        
        //!!! Toggle the vibration state
        panel.vibrationOn = !panel.vibrationOn;
        
        //!!! Send the updated state to the button and the activity
        panel.vibrationToggle.setToggled(panel.vibrationOn);
        panel.activity.saveVibrationEnabled();

        // A 200 ms buzz confirms the change only when vibration was just enabled.
        if (panel.vibrationOn) MainMenuPanel.vibrator.vibrate(200);

    }//end onClick
    
}//end ToggleVibrationListener
