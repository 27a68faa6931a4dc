/*
 * Sets a 10-second limit from the options popup, checks only the 10 button, closes both popups and
 * saves the choice.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class TimeTenListener implements View.OnClickListener
{
    final GameBoardView board;

    TimeTenListener( GameBoardView boardView )
	{
		board = boardView;
	}

    public final void onClick( View view )
	{
        if ( board.soundEnabled )
        {
            MainMenuView.soundEffects.playSound( SoundPlayer.soundSlot1 );
        }

        board.game.startSeconds = 10;

        // Clamps the running countdown: 25 seconds left drops to 10 and is redisplayed through
        // setSecondsLeft, while 7 left is kept.
        if ( board.game.secondsLeft > board.game.startSeconds )
        {
            board.game.secondsLeft = board.game.startSeconds;

            board.game.setSecondsLeft( board.game.secondsLeft );
        }

        board.time10Button.setOn( true );

        board.time20Button.setOn( false );

        board.time30Button.setOn( false );

        board.optionsPopup.dismiss();

        board.menuPopup.dismiss();

        board.activity.saveTime( 10 );
	}
}
