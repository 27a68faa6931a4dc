package com.weltedor.bacteriahd;

import android.view.View;

final class SetGridEightListener implements View.OnClickListener
{
	final OptionsView owner;
	
	SetGridEightListener(OptionsView optionsView)
	{
		owner=optionsView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		// saveGridSize is passed 8, then the eight toggle is checked and the six toggle cleared.
		owner.activity.saveGridSize(8);
		owner.gridSixToggle.setChecked(false);
		owner.gridEightToggle.setChecked(true);
	}
}
