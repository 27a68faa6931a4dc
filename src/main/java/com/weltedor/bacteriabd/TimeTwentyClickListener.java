/*
 * After the optional click sound, saves a time limit of 20 through the activity. It then selects
 * the twenty button and deselects the ten and thirty buttons.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class TimeTwentyClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	TimeTwentyClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.saveTime(20);
		owner.timeTenButton.setState(false);
		owner.timeTwentyButton.setState(true);
		owner.timeThirtyButton.setState(false);
	}
}
