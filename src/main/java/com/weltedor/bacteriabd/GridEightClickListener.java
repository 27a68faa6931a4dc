package com.weltedor.bacteriabd;

import android.view.View;

final class GridEightClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	GridEightClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
	
		// Passes 8 to saveGridSize and marks the eight button selected and the six button not.
		owner.activity.saveGridSize(8);
		owner.gridSixButton.setState(false);
		owner.gridEightButton.setState(true);
		
	}
}
