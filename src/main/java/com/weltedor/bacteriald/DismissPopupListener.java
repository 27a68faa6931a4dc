package com.weltedor.bacteriald;

import android.view.View;

//!!! Dismisses the in-game popup window
final class DismissPopupListener implements View.OnClickListener {

    /**
     * View that owns menuPopup; this listener only closes it.
     */
    final BacteriaGameView controller;

    //!!! Stores reference to BacteriaGameView object which instantiated
    DismissPopupListener(BacteriaGameView pView) {
        controller = pView;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

        // Dismiss only hides menuPopup; the same window object is reused when PlacePopupListener
        // shows it again.
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        //!!! Dismisses the popup
        controller.menuPopup.dismiss();

    }//end onClick

}	//end DismissPopupListener
