/*
 * Starts the game in mode 1. After an optional click sound, it launches ZGameActivity with the
 * GAMEMODE extra set to 1 and applies the custom enter and exit animations to that transition.
 */
package com.weltedor.bacteriawd;

import android.content.Intent;
import android.view.View;

final class ModeOneStartListener implements View.OnClickListener {
	final MainMenuView owner;

	ModeOneStartListener(MainMenuView wrapper) {
		owner = wrapper;
	}

	public final void onClick(View view) {
		if (owner.clickSoundOn)
			SoundPlayer.playSound(SoundPlayer.soundSlot1);

		Intent i = new Intent(owner.getContext(), ZGameActivity.class);
		i.putExtra("GAMEMODE", 1);
		owner.activity.startActivity(i);
		owner.activity.overridePendingTransition(AnimRes.d, AnimRes.b);
	}
}
