/*
 * Last step of the end-of-match sequence, sent 500 ms after FillHandler has painted both blocks.
 * It starts the fade-out pulse on every cell that endGame put in highlighted. It then shows the
 * winner's glow with the overlay and hides the timer, or shows the neutral glow on a tie, plays a
 * sound and marks the game idle.
 */
package com.weltedor.board2;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltedor.bacteriawd.DigitIds;
import com.weltedor.bacteriawd.MainMenuView;
import com.weltedor.bacteriawd.SoundPlayer;

public final class ResultHandler extends Handler {

	final GameController game;

	public ResultHandler(GameController game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);

		int i;
		Point position;
		for (i = 0; i < this.game.highlighted.size(); i++) {
			position = (Point) this.game.highlighted.get(i);
			this.game.activity.cells[position.x][position.y]
					.startAnimation(this.game.activity.fadeOutAnimation);
		}

		if (this.game.winner == Constants.PLAYER_ONE) {
			this.game.activity.glowImage.setBackgroundResource(DigitIds.glowPlayerOne);
			this.game.activity.glowOverlay.setVisibility(View.VISIBLE);
			this.game.activity.timerOneDigit.setVisibility(View.INVISIBLE);
			this.game.activity.timerTwoDigits.setVisibility(View.INVISIBLE);
		} else if (this.game.winner == Constants.PLAYER_TWO) {
			this.game.activity.glowImage.setBackgroundResource(DigitIds.glowPlayerTwo);
			this.game.activity.glowOverlay.setVisibility(View.VISIBLE);
			this.game.activity.timerOneDigit.setVisibility(View.INVISIBLE);
			this.game.activity.timerTwoDigits.setVisibility(View.INVISIBLE);
		} else {
			// On a tie the overlay stays hidden, as resetGame left it, and the timer still shows
			// the 0 set by endGame.
			this.game.activity.glowImage.setBackgroundResource(DigitIds.glowNeutral);
		}

		if (this.game.activity.soundEnabled) {
			SoundPlayer.playSound(MainMenuView.soundEffects.soundSlot4);
		}

		this.game.activity.gameState = Constants.STATE_IDLE;
	}
	
}
