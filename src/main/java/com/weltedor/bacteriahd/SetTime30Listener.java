/*
 * Options-screen handler for the 30 time limit: it plays the click sound when enabled, saves 30
 * through the activity, and checks only the 30 toggle, keeping the three toggles exclusive.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//time limit 30
final class SetTime30Listener implements View.OnClickListener
{
	final OptionsView owner;
	
	SetTime30Listener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.activity.saveTime(30);
		owner.time10Toggle.setChecked(false);
		owner.time20Toggle.setChecked(false);
		owner.time30Toggle.setChecked(true);
	}
}
