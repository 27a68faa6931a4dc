package com.weltedor.bacteriald;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

//!!! Starts the Notices web activity on top of the current activity

final class NoticeClickListener implements View.OnClickListener {

    final OptionsPanel panel;

    NoticeClickListener(OptionsPanel pProtoPanel) { panel = pProtoPanel; }//end contructor

    //!!! OnClick for the options panel
    @Override
    public final void onClick(View v ) {

        if (panel.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        // The notice screen is opened over the options activity, which stays on the back stack.
        Intent lIntent = new Intent(panel.getContext(), WebNoticeActivity.class);
        panel.activity.startActivity(lIntent);
        // Must come right after startActivity to swap the default transition for the screen enter
        // and exit animations.
        panel.activity.overridePendingTransition(AnimRes.screen_enter, AnimRes.screen_exit);

    }

}//end NoticeClickListener
