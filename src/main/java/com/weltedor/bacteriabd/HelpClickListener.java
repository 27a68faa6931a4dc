/*
 * On a tap, plays the optional click sound and calls exitGame on the board's activity; nothing
 * here shows help.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class HelpClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	HelpClickListener(BacteriaBoardLayout b)
	{owner = b;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.exitGame();
	}
}
