/*
 * Opens the notice page from the settings screen. After the optional click sound, it starts
 * WebNoticeActivity and then replaces that launch's transition with the screen enter and exit
 * animations.
 */
package com.weltedor.bacteriabd;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

final class NoticeClickListener implements View.OnClickListener
{
	final SettingsView owner;
	
	NoticeClickListener(SettingsView s)
	{owner = s;}

	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		Intent intent = new Intent(owner.getContext(), WebNoticeActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(AnimRes.screenEnter, AnimRes.screenExit);
	}
}
