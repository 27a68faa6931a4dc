/*
 * Main-menu click handler: if the menu's sound flag is on, plays slot 1 through SoundPlayer, then
 * starts the notice activity.
 */
package com.weltedor.bacteriahd;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

//opens the notice page
final class ShowNoticeListener implements View.OnClickListener
{
	final MainMenuView owner;
	
	ShowNoticeListener(MainMenuView menuView)
	{
		owner=menuView;
	}
	
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			SoundPlayer.play(SoundPlayer.soundSlot1);
		
		Intent intent=new Intent(owner.getContext(),WebNoticeActivity.class);
		owner.activity.startActivity(intent);
		// Must come directly after startActivity to take effect for this transition.
		owner.activity.overridePendingTransition(AnimRes.activityEnter,AnimRes.activityExit);
	}
}
