/*
 * Handles the vibration toggle: flips the setting, shows it on the toggle and saves it.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {
	
	final BacteriaBoardLayout board;

	VibrationToggleListener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onClick(View view) {
		if (board.soundOn)
			MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);

		board.vibrationOn = !board.vibrationOn;
		
		board.vibrationToggle.setChecked(board.vibrationOn);

		board.activity.saveVibration();
		
		// Vibrates for 200 milliseconds only when vibration has just been switched on.
		if ( board.vibrationOn )
			MainView.vibrator.vibrate(200L);
	}
}
