/*
 * Starts ZGameActivity in game mode 1 from the main menu. It plays the click sound when enabled,
 * passes 1 as the GAMEMODE intent extra, and applies the app's enter and exit transition
 * animations.
 */
package com.weltedor.bacteriahd;

import android.content.Intent;
import android.view.View;

final class StartMode1Listener implements View.OnClickListener
{
	final MainMenuView owner;
	
	StartMode1Listener(MainMenuView menuView)
	{
		owner=menuView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			SoundPlayer.play(SoundPlayer.soundSlot1);
		
		//start activity
		Intent intent=new Intent(owner.getContext(),ZGameActivity.class);
		intent.putExtra("GAMEMODE",1);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(AnimRes.activityEnter,AnimRes.activityExit);
	}
}
