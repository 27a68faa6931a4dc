/*
 * Main-menu click handler: plays the click sound through MainView's shared soundManager when the
 * menu's sound is on, starts the options activity, then sets the enter and exit transition.
 */
package com.weltedor.bacteriabd;

import android.content.Intent;
import android.view.View;

/**
 * Opens the options screen.
 */
final class InfoClickListener implements View.OnClickListener
{
	final MainView owner;
	
	InfoClickListener(MainView m)
	{owner = m;}
	
	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		owner.activity.startActivity(new Intent(owner.getContext(), ZOptionActivity.class));
		owner.activity.overridePendingTransition(AnimRes.screenEnter, AnimRes.screenExit);
	}
}
