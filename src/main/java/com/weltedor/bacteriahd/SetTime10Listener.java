/*
 * Options-screen handler for the 10 time limit: it plays the click sound when enabled, saves 10
 * through the activity, and checks only the 10 toggle, keeping the three toggles exclusive.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//time limit 10
final class SetTime10Listener implements View.OnClickListener
{
	final OptionsView owner;
	
	SetTime10Listener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.activity.saveTime(10);
		owner.time10Toggle.setChecked(true);
		owner.time20Toggle.setChecked(false);
		owner.time30Toggle.setChecked(false);
	}
}
