/*
 * Starts a game in mode 2 from the main screen. After the optional click sound, it launches
 * ZGameActivity with GAMEMODE set to 2. It then replaces the transition with the screen enter and
 * exit animations.
 */
package com.weltedor.bacteriabd;

import android.content.Intent;
import android.view.View;

final class HardModeClickListener implements View.OnClickListener
{
	final MainView owner;
	
	HardModeClickListener(MainView m)
	{owner = m;}
	
	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		Intent intent = new Intent(owner.getContext(), ZGameActivity.class);
		intent.putExtra("GAMEMODE", 2);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(AnimRes.screenEnter, AnimRes.screenExit);
	}
}
