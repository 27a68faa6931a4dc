package com.weltedor.bacteriald;

import android.os.Handler;
import android.os.Message;

//!!! Shows the game view's popup when a message arrives
public final class UpdateHandler extends Handler {

    //!!! Calling UI element
    final BacteriaGameView controller;

    //!!! Sets the calling UI element
    public UpdateHandler(BacteriaGameView pGame) {
        // handleMessage drops every other pending what-0 message before showing the popup, so a
        // burst of queued messages shows it once.
        controller = pGame;
    }//end constructor

    //!!! UI Handling function - run when the update message is sent
    @Override
    public final void handleMessage(Message pMsg) {

        //!!! Drop any other pending messages
        removeMessages(0);

        //!!! Display the popup
        controller.showPopup();

    }//end handleMessage

}//end UpdateHandler
