/*
 * Main-menu click handler that plays the click sound when the menu's sound flag is on, then starts
 * the notice activity from the menu's context.
 */
package com.weltedor.bacteriaad;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

/**
 * Opens the notice page, which tells how the game is played.
 */
final class HelpClickListener implements View.OnClickListener {

    final MainMenuView mainView;

    HelpClickListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View v) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        // No overridePendingTransition follows this call, so the system's default transition is
        // used.
        mainView.activity.startActivity(new Intent(mainView.getContext(), WebNoticeActivity.class));
    }

}
