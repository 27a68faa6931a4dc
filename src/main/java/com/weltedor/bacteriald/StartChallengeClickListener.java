package com.weltedor.bacteriald;

import android.content.Intent;
import android.view.View;

//!!! Starts a challenge game in a ZGameActivity
final class StartChallengeClickListener implements View.OnClickListener {

	final MainMenuPanel panel;

	//!!! Stores pointer to the MainMenuPanel object
	StartChallengeClickListener(MainMenuPanel pProtoPanel) { panel = pProtoPanel; }

	//!!! Simple listener procedure that is fired when the user clicks the button
	@Override
	public final void onClick(View v) {

		if (panel.soundEnabled) SoundManager.play(SoundManager.SOUND_1);

		//!!! Opens the activity using a reference to the parent activity
		Intent lIntent  = new Intent(panel.getContext(), ZGameActivity.class);
		// GAMEMODE 2 marks the challenge game; the normal game sends 1 to the same activity.
		lIntent.putExtra("GAMEMODE", 2);
		panel.activity.startActivity(lIntent);
		// Placed right after startActivity so the custom enter and exit animations replace the
		// default transition.
		panel.activity.overridePendingTransition(AnimRes.screen_enter, AnimRes.screen_exit);
	}

}//end StartChallengeClickListener
