/*
 * Main-menu click handler: plays slot 1 through SoundPlayer when the click sound is on, starts the
 * options activity, then sets the enter and exit transition.
 */
package com.weltedor.bacteriawd;

import android.content.Intent;
import android.view.View;

/**
 * Opens the options screen.
 */
final class HelpListener implements View.OnClickListener {
	final MainMenuView owner;

	HelpListener(MainMenuView wrapper) {
		owner = wrapper;
	}

	public final void onClick(View view) {
		if (owner.clickSoundOn)
			SoundPlayer.playSound(SoundPlayer.soundSlot1);

		Intent i = new Intent(owner.getContext(), ZOptionActivity.class);
		owner.activity.startActivity(i);
		owner.activity.overridePendingTransition(AnimRes.d, AnimRes.b);
	}
}
