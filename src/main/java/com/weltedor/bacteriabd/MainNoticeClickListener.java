/*
 * Main-menu click handler: if the menu's sound flag is on, plays the click sound through
 * MainView's static soundManager, then starts the notice activity.
 */
package com.weltedor.bacteriabd;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

/**
 * Opens the notice page from the main menu.
 */
final class MainNoticeClickListener implements View.OnClickListener
{
	final MainView owner;
	
	MainNoticeClickListener(MainView m)
	{owner = m;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		Intent intent = new Intent(owner.getContext(), WebNoticeActivity.class);
		owner.activity.startActivity(intent);
		// Called right after startActivity so the enter and exit animations replace the default
		// transition.
		owner.activity.overridePendingTransition(AnimRes.screenEnter, AnimRes.screenExit);
	}
}
