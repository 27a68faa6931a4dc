/*
 * After the optional click sound, saves a time limit of 30 through the activity. It then selects
 * the thirty button and deselects the ten and twenty buttons.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class TimeThirtyClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	TimeThirtyClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.saveTime(30);
		owner.timeTenButton.setState(false);
		owner.timeTwentyButton.setState(false);
		owner.timeThirtyButton.setState(true);
	}
}
