/*
 * Last step of a computer move: moves the selected piece to board.lastPoint, the target AiHandler
 * stored, through Board.moveSelected.
 */
package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

public final class ReleaseHandler extends Handler 
{
    final GameController game;

    public ReleaseHandler(GameController appController) 
    {
        game = appController;
    }

    @Override
    public void handleMessage(Message message) {
        removeMessages(0);
        game.board.moveSelected(game.board.lastPoint.x, game.board.lastPoint.y);
    }
}
