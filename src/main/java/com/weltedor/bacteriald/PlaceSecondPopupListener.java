package com.weltedor.bacteriald;

import android.view.Gravity;
import android.view.View;

//!!! Shows the secondary popup window
final class PlaceSecondPopupListener implements View.OnClickListener {

    final BacteriaGameView controller;

    //!!! Stores reference to BacteriaGameView object which instantiated
    PlaceSecondPopupListener(BacteriaGameView pView) {
        controller = pView;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

        // Metrics are refreshed before placing, so the position follows the current screen size.
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        //!!! Gets the current size of the screen
        controller.updateScreenMetrics();

        //!!! Places the popup at the margined coordinates
        controller.secondaryPopup.showAtLocation(controller, Gravity.NO_GRAVITY,
				controller.popupX + (int) (433 * controller.scale), controller.popupY);
        // Uses the same offset as the main menu popup, so both windows open at the same spot, e.g.
        // popupX + 649 at scale 1.5.
        controller.secondaryPopup.update();

    }//end onClick

}//end PlaceSecondPopupListener
