package com.weltedor.bacteriabd;

import android.view.View;

final class GridSixClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	GridSixClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
	
		// Passes 6 to saveGridSize and marks the six button selected and the eight button not.
		owner.activity.saveGridSize(6);
		owner.gridSixButton.setState(true);
		owner.gridEightButton.setState(false);
	}
}
