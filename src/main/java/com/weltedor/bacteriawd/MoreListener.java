/*
 * Main-menu click handler: if the click sound is on, plays slot 1 through SoundPlayer, then starts
 * the notice activity.
 */
package com.weltedor.bacteriawd;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

/**
 * Opens the notice page.
 */
final class MoreListener implements View.OnClickListener {
	final MainMenuView owner;

	MoreListener(MainMenuView wrapper) {
		owner = wrapper;
	}

	public final void onClick(View view) {
		if (owner.clickSoundOn)
			SoundPlayer.playSound(SoundPlayer.soundSlot1);

		Intent i = new Intent(owner.getContext(), WebNoticeActivity.class);
		owner.activity.startActivity(i);
		// Placed right after startActivity so these animations replace the default transition.
		owner.activity.overridePendingTransition(AnimRes.d, AnimRes.b);
	}
}
