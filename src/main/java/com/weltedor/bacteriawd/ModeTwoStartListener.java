/*
 * Starts the game in mode 2, the same way as mode one but with GAMEMODE 2. It plays an optional
 * click sound, starts ZGameActivity, then applies the custom enter and exit animations.
 */
package com.weltedor.bacteriawd;

import android.content.Intent;
import android.view.View;

final class ModeTwoStartListener implements View.OnClickListener {
	final MainMenuView owner;

	ModeTwoStartListener(MainMenuView wrapper) {
		owner = wrapper;
	}

	public final void onClick(View view) {
		if (owner.clickSoundOn)
			SoundPlayer.playSound(SoundPlayer.soundSlot1);

		Intent i = new Intent(owner.getContext(), ZGameActivity.class);
		i.putExtra("GAMEMODE", 2);
		owner.activity.startActivity(i);
		owner.activity.overridePendingTransition(AnimRes.d, AnimRes.b);
	}
}
