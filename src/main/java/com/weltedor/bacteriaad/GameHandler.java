/*
 * Shows the board view's popup for each delivered message. It first removes other pending what-0
 * messages, so a burst of queued sends shows it once.
 */
package com.weltedor.bacteriaad;

import android.os.Handler;
import android.os.Message;

public final class GameHandler extends Handler  {

    final GameBoardView gameView;

    public GameHandler(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.removeMessages(0);
        gameView.showPopup();
    }

}
