/*
 * Opens WebNoticeActivity from the options screen. It plays the click sound when sound is enabled,
 * starts the activity with an explicit intent, then applies the app's enter and exit animations to
 * the transition.
 */
package com.weltedor.bacteriahd;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

final class OpenNoticeListener implements View.OnClickListener
{
	final OptionsView owner;
	
	OpenNoticeListener(OptionsView optionsView)
	{
		owner=optionsView;
	}
		
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
		
		Intent intent=new Intent(owner.getContext(),WebNoticeActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(AnimRes.activityEnter,AnimRes.activityExit);
	}
}
