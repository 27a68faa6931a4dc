/*
 * Sets a 20-second limit from the options popup, checks only the 20 button, closes both popups and
 * saves the choice.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class TimeTwentyListener implements View.OnClickListener
{
    final GameBoardView board;

    TimeTwentyListener( GameBoardView boardView )
	{
		board = boardView;
	}

    public final void onClick( View view )
	{
        if ( board.soundEnabled )
        {
            MainMenuView.soundEffects.playSound( SoundPlayer.soundSlot1 );
        }

        board.game.startSeconds = 20;

        // Clamps the running countdown: 28 seconds left drops to 20 and is redisplayed through
        // setSecondsLeft, while 15 left stays 15.
        if ( board.game.secondsLeft > board.game.startSeconds )
        {
            board.game.secondsLeft = board.game.startSeconds;

            board.game.setSecondsLeft( board.game.secondsLeft );
        }

        board.time10Button.setOn( false );

        board.time20Button.setOn( true );

        board.time30Button.setOn( false );

        board.optionsPopup.dismiss();

        board.menuPopup.dismiss();

        board.activity.saveTime( 20 );
	}
}
