/*
 * Handles the options screen's close button: it plays the click sound when sound is enabled, then
 * finishes the hosting options activity.
 */
package com.weltedor.bacteriahd;

import android.view.View;

//close button
final class FinishActivityListener implements View.OnClickListener
{
	final OptionsView owner;
	
	FinishActivityListener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		//play sound
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);

		//close activity
		owner.activity.finish();
	}
}
