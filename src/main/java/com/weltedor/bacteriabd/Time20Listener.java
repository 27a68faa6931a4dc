/*
 * Handles the 20 time toggle: sets the turn limit, checks only this toggle, closes both popups and
 * saves the choice.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class Time20Listener implements View.OnClickListener {
	
	final BacteriaBoardLayout board;

	Time20Listener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onClick(View view) {
		if (board.soundOn)
			MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		
		board.gameState.turnTime = 20;
		
		// A running countdown is clamped: 25 left becomes 20 and the timer is redrawn, while 15
		// left is kept.
		if (board.gameState.timeLeft > board.gameState.turnTime) {
			board.gameState.timeLeft = board.gameState.turnTime;

			board.gameState.updateTimer(board.gameState.timeLeft);
		}
		
		board.time10Toggle.setChecked(false);
		board.time20Toggle.setChecked(true);
		board.time30Toggle.setChecked(false);

		board.levelPopup.dismiss();
		board.optionsPopup.dismiss();
		
		board.activity.saveTime(20);
	}
}
