/*
 * Closes the options screen by finishing its activity, playing the click sound first if the
 * screen's sound setting is on.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class CloseOptionsListener implements View.OnClickListener {
	final OptionsView owner;

	CloseOptionsListener(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);
		owner.activity.finish();
	}
}
