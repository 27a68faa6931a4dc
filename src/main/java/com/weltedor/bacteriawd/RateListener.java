/*
 * Main-menu click handler that plays slot 1 through SoundPlayer when the click sound is on, then
 * calls exitGame.
 */
package com.weltedor.bacteriawd;

import android.view.View;

/**
 * Leaves the app.
 */
final class RateListener implements View.OnClickListener {
	final MainMenuView owner;

	RateListener(MainMenuView wrapper) {
		owner = wrapper;
	}

	public final void onClick(View view) {
		if (owner.clickSoundOn)
			SoundPlayer.playSound(SoundPlayer.soundSlot1);

		owner.activity.exitGame();
	}
}
