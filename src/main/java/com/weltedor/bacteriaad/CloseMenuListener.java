/*
 * Main-menu click handler that plays the click sound when the menu's sound flag is on, then asks
 * the menu's activity to quit the app.
 */
package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Quits the app from the main menu.
 */
final class CloseMenuListener implements View.OnClickListener {

    final MainMenuView mainView;

    CloseMenuListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View v) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        mainView.activity.quitGame();
    }

}
