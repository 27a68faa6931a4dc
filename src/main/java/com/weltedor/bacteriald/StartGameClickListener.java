/*
 * Starts a normal game: it plays the click sound when the menu's soundEnabled is set, then
 * launches ZGameActivity with GAMEMODE 1, where the challenge listener passes 2.
 */
package com.weltedor.bacteriald;

import android.content.Intent;
import android.view.View;

//!!! Starts a normal game in a ZGameActivity
final class StartGameClickListener implements View.OnClickListener {

	final MainMenuPanel panel;

	StartGameClickListener(MainMenuPanel pProtoPanel) { panel = pProtoPanel; }//end constructor

	@Override
	public final void onClick(View v) {

		if (panel.soundEnabled) SoundManager.play(SoundManager.SOUND_1);

		Intent lIntent  = new Intent(panel.getContext(), ZGameActivity.class);
		lIntent.putExtra("GAMEMODE", 1);
		panel.activity.startActivity(lIntent);
		// This must directly follow startActivity for the custom transition to replace the default
		// one.
		panel.activity.overridePendingTransition(AnimRes.screen_enter, AnimRes.screen_exit);

	}

}//end StartGameClickListener
