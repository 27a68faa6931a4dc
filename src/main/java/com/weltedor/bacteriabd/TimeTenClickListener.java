/*
 * After the optional click sound, saves a time limit of 10 through the activity. It then selects
 * the ten button and deselects twenty and thirty.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class TimeTenClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	TimeTenClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.saveTime(10);
		owner.timeTenButton.setState(true);
		owner.timeTwentyButton.setState(false);
		owner.timeThirtyButton.setState(false);
	}
}
