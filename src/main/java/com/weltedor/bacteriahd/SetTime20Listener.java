/*
 * Options-screen handler for the 20 time limit: it plays the click sound when enabled, saves 20
 * through the activity, and checks only the 20 toggle, keeping the three toggles exclusive.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//time limit 20
final class SetTime20Listener implements View.OnClickListener
{
	final OptionsView owner;
	
	SetTime20Listener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		owner.activity.saveTime(20);
		owner.time10Toggle.setChecked(false);
		owner.time20Toggle.setChecked(true);
		owner.time30Toggle.setChecked(false);
	}
}
