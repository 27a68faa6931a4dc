/*
 * On a tap, plays the click sound if the board's sound flag is on, closes the board's options
 * popup and then restarts the game state.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class DismissRefreshClickListener implements View.OnClickListener
{
	final BacteriaBoardLayout owner;
	
	DismissRefreshClickListener(BacteriaBoardLayout b)
	{owner = b;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.optionsPopup.dismiss();
		owner.gameState.restart();
	}
}
