/*
 * Handles the 10 time toggle: sets the turn limit, checks only this toggle, closes both popups and
 * saves the choice.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class Time10Listener implements View.OnClickListener {
	
	final BacteriaBoardLayout board;

	Time10Listener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onClick(View view) {
		if (board.soundOn)
			MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);

		board.gameState.turnTime = 10;
		
		// A running countdown is clamped: 25 left becomes 10 and the timer is redrawn, while 7
		// left is kept.
		if (board.gameState.timeLeft > board.gameState.turnTime) {
			board.gameState.timeLeft = board.gameState.turnTime;

			board.gameState.updateTimer(board.gameState.timeLeft);
		}
		
		
		board.time10Toggle.setChecked(true);
		board.time20Toggle.setChecked(false);
		board.time30Toggle.setChecked(false);
		
		board.levelPopup.dismiss();
		board.optionsPopup.dismiss();

		board.activity.saveTime(10);
	}
}
