package com.weltedor.bacteriahd;

import android.view.View;

final class SetGridSixListener implements View.OnClickListener
{
	final OptionsView owner;
	
	SetGridSixListener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		// saveGridSize is passed 6, then the six toggle is checked and the eight toggle cleared.
		owner.activity.saveGridSize(6);
		owner.gridSixToggle.setChecked(true);
		owner.gridEightToggle.setChecked(false);
	}
}
