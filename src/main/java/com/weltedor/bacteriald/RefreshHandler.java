package com.weltedor.bacteriald;

import android.os.Handler;
import android.os.Message;

//!!! Hides the game view's popup when a message arrives
public final class RefreshHandler extends Handler {

	//!!! The calling UI item
    final BacteriaGameView controller;

	//!!! Store the referenced calling UI item for later use
    public RefreshHandler(BacteriaGameView pGame) {
        // handleMessage clears any other pending what-0 messages first, so several queued requests
        // hide the popup only once.
        controller = pGame;
    }//end constructor

	//!!! Run the popup removal method
    @Override
    public final void handleMessage(Message pMsg) {

        //!!! Drop any other pending messages
        removeMessages(0);

        //!!! Hide the popup
        controller.hidePopup();

    }//end handleMessage

}//end RefreshHandler
