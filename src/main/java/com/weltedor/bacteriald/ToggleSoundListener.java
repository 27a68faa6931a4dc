package com.weltedor.bacteriald;

import android.view.View;

//!!! Toggles the game's sound ON/OFF
final class ToggleSoundListener implements View.OnClickListener {

    //!!! Store's reference to calling UI owner
    final BacteriaGameView controller;

    //!!! Sets the 'sound toggle' button to listen to the given BacteriaGameView object
    ToggleSoundListener(BacteriaGameView pGame) {
        // onClick flips soundOn, mirrors it on soundButton, then has the activity apply it; the
        // clip plays only when sound was just turned on.
        controller = pGame;
    }//end constructor

    //!!! Listener method - run when the user clicks the 'Sound' button during a game
    @Override
    public final void onClick(View v) {
		
		//!!! Store's the opposite of the current state
        controller.soundOn = !controller.soundOn;
		
		//!!! Set the button to the appropiate ON/OFF state
        controller.soundButton.setToggled(controller.soundOn);
		
		//!!! Tell the activity to apply its current sound state
        controller.activity.saveSoundEnabled();
		
		//!!! Play a sound clip if it was just turned on
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);
		
    }//end onClick

}//end ToggleSoundListener
