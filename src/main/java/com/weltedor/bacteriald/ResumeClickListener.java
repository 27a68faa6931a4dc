package com.weltedor.bacteriald;

import android.view.View;

//!!! Asks the game activity to shut down
final class ResumeClickListener implements View.OnClickListener {

    /**
     * The game view whose activity is shut down on click; fixed at construction.
     */
    final BacteriaGameView controller;

    //!!! Stores reference to BacteriaGameView object which instantiated
    ResumeClickListener(BacteriaGameView pView) {
        controller = pView;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

        // The click sound is gated on the view's own soundOn flag and is requested before the
        // shutdown call.
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        controller.activity.releaseGame();

    }//end onClick

}//end ResumeClickListener
