package com.weltedor.bacteriald;

import android.content.Intent;
import android.view.View;

//!!! Starts the game option screen in a ZOptionActivity
final class OpenOptionsClickListener implements View.OnClickListener {

	final MainMenuPanel panel;

	//!!! Constructor: Sets the panel variable to the current referenced object
	OpenOptionsClickListener(MainMenuPanel pProtoPanel) { panel = pProtoPanel; }

	@Override
	public final void onClick(View v) {

		if (panel.soundEnabled) SoundManager.play(SoundManager.SOUND_1);

		//!!! Opens the activity using a reference to the parent activity
		Intent lIntent  = new Intent(panel.getContext(), ZOptionActivity.class);
		// No extras are passed; OptionsPanel reads the saved settings from preferences itself.
		panel.activity.startActivity(lIntent);
		// Must follow startActivity to use the screen animations.
		panel.activity.overridePendingTransition(AnimRes.screen_enter, AnimRes.screen_exit);

	}//end onClick

}//end OpenOptionsClickListener
