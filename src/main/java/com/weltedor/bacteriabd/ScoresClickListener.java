/*
 * Main-menu click handler that plays the click sound when sound is on, then calls the activity's
 * exitGame.
 */
package com.weltedor.bacteriabd;

import android.view.View;

/**
 * Leaves the app.
 */
final class ScoresClickListener implements View.OnClickListener
{
	final MainView owner;
	
	ScoresClickListener(MainView m)
	{owner = m;}
	
	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.exitGame();
	}
}
