/*
 * Handles the 30 time toggle: sets the turn limit to 30, checks only this toggle, closes both
 * popups and saves the choice; timeLeft is not compared or changed.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class Time30Listener implements View.OnClickListener {
	
	final BacteriaBoardLayout board;

	Time30Listener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onClick(View view) {
		if (board.soundOn)
			MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);

		board.gameState.turnTime = 30;
		
		board.time10Toggle.setChecked(false);
		board.time20Toggle.setChecked(false);
		board.time30Toggle.setChecked(true);
		
		board.levelPopup.dismiss();
		board.optionsPopup.dismiss();

		board.activity.saveTime(30);
	}
}
