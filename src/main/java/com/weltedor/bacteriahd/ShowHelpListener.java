/*
 * Main-menu click handler: plays slot 1 through SoundPlayer when sound is enabled, starts the
 * options activity, then sets the enter and exit transition.
 */
package com.weltedor.bacteriahd;

import android.content.Intent;
import android.view.View;

//opens the options screen
final class ShowHelpListener implements View.OnClickListener
{
	final MainMenuView owner;
	
	ShowHelpListener(MainMenuView menuView)
	{
		owner=menuView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			SoundPlayer.play(SoundPlayer.soundSlot1);
		
		Intent intent=new Intent(owner.getContext(),ZOptionActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(AnimRes.activityEnter,AnimRes.activityExit);
	}
}
