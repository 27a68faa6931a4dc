/*
 * Opens the web notice screen from the options view. It plays the click sound if sound is on,
 * starts WebNoticeActivity, and sets the enter and exit animations for that switch.
 */
package com.weltedor.bacteriawd;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

final class NoticeListener implements View.OnClickListener {
	final OptionsView owner;

	NoticeListener(OptionsView optionsView) {
		owner = optionsView;
	}

	public final void onClick(View view) {
		if (owner.soundOn)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		Intent i = new Intent(owner.getContext(), WebNoticeActivity.class);
		owner.activity.startActivity(i);
		owner.activity.overridePendingTransition(AnimRes.d, AnimRes.b);
	}
}
