package com.weltedor.bacteriald;

import android.view.View;

//!!! Dismisses the secondary popup window
final class DismissSecondPopupListener implements View.OnClickListener {

    /**
     * View that owns secondaryPopup; fixed at construction.
     */
    final BacteriaGameView controller;

    //!!! Stores reference to BacteriaGameView object which instantiated
    DismissSecondPopupListener(BacteriaGameView pView) {
        controller = pView;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

        // Only secondaryPopup is hidden; menuPopup is left as it is.
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        //!!! Dismisses the secondary popup
        controller.secondaryPopup.dismiss();

    }//end onClick

}//end DismissSecondPopupListener
