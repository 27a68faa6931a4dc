/*
 * Flips the game screen's sound flag, mirrors it on the sound button and saves it. The click plays
 * after the flip, so it sounds only when sound is being turned on.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class ToggleFlagListener implements View.OnClickListener
{
	final GameScreen owner;
	
	ToggleFlagListener(GameScreen screen)
	{
		owner=screen;
	}
	
	public final void onClick(View v)
	{
		owner.soundEnabled=!owner.soundEnabled;
		owner.soundButton.setChecked(owner.soundEnabled);
		owner.activity.saveSound();

		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
	}
}
