/*
 * Handles choosing the 6 by 6 grid: it plays a click when sound is on, shows the 6-grid board
 * image and closes both popups. Only when the size actually changes does it save the size, update
 * the grid buttons and rebuild and restart the board.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class GridSixListener implements View.OnClickListener
{
    final GameBoardView board;

    GridSixListener( GameBoardView boardView )
	{
		board = boardView;
	}

    public final void onClick( View view )
	{
        if ( board.soundEnabled )
        {
            MainMenuView.soundEffects.playSound(SoundPlayer.soundSlot1);
        }

        board.panelImage.setBackgroundResource( DrawableRes.boardBackground6);

        board.optionsPopup.dismiss();

        board.menuPopup.dismiss();

        // Choosing 6 while already on a 6 grid leaves the running game untouched.
        if ( board.game.boardSize != 6 )
        {
            board.game.boardSize = 6;

            board.activity.saveGridSize(6);

            board.grid6Button.setOn( true );

            board.grid8Button.setOn( false );

            board.game.cancelMessages();

            board.rebuildBoard();

            board.game.resetGame();
        }
    }
}
