/*
 * Sets a 30-second limit, checks only the 30 button, closes both popups and saves 30, after a
 * click sound if sound is on. The seconds already counting down are left unchanged.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class TimeThirtyListener implements View.OnClickListener
{
    final GameBoardView board;

    TimeThirtyListener( GameBoardView boardView )
	{
		board = boardView;
	}

    public final void onClick( View view )
	{
        if ( board.soundEnabled )
        {
            MainMenuView.soundEffects.playSound( SoundPlayer.soundSlot1 );
        }

        board.game.startSeconds = 30;

        board.time10Button.setOn( false );

        board.time20Button.setOn( false );

        board.time30Button.setOn( true );

        board.optionsPopup.dismiss();

        board.menuPopup.dismiss();

        board.activity.saveTime( 30 );
    }
}
