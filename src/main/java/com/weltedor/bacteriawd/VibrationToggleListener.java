/*
 * Flips the vibration setting, shows the new value on its toggle and saves it; when vibration has
 * just been turned on, it vibrates for 200 milliseconds.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener
{
    final GameBoardView board;

    VibrationToggleListener( GameBoardView boardView )
	{
		board = boardView;
	}

    public final void onClick( View view )
	{
         if ( board.soundEnabled )
         {
             MainMenuView.soundEffects.playSound( SoundPlayer.soundSlot1 );
         }

		board.vibrationEnabled = !board.vibrationEnabled;

		board.vibrationButton.setOn( board.vibrationEnabled );

        board.activity.saveVibration();

        if ( board.vibrationEnabled )
        {
            MainMenuView.vibrator.vibrate( 200L );
        }
	}
}
