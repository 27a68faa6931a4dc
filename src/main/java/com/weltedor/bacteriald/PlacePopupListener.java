package com.weltedor.bacteriald;

import android.view.Gravity;
import android.view.View;

//!!! Brings up the popup menu during a game
final class PlacePopupListener implements View.OnClickListener {

    final BacteriaGameView controller;

    //!!! Stores reference to BacteriaGameView object which instantiated
    PlacePopupListener(BacteriaGameView pView) {
        controller = pView;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

        // Sound first, then the screen metrics are refreshed so popupX and popupY match the
        // current screen.
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        //!!! Gets the current size of the screen
        controller.updateScreenMetrics();

        //!!! Shows the popup at the margined coordinates
        controller.menuPopup.showAtLocation(controller, Gravity.NO_GRAVITY,
				controller.popupX + (int) (433 * controller.scale), controller.popupY);
        // The popup sits 433 scaled units right of popupX, e.g. scale 1.5 gives popupX + 649
        // (649.5 truncated). update() then refreshes it after showing.
        controller.menuPopup.update();

    }//end onClick

}//end PlacePopupListener
