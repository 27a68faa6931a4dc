/*
 * Main-menu click handler that plays the click sound when sound is on, then starts the options
 * activity.
 */
package com.weltedor.bacteriaad;

import android.content.Intent;
import android.view.View;

/**
 * Opens the options screen.
 */
final class OptionsClickListener implements View.OnClickListener {

    final MainMenuView mainView;

    OptionsClickListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View v) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        Intent intent = new Intent(mainView.getContext(), ZOptionActivity.class);
        mainView.activity.startActivity(intent);
        // Must follow startActivity directly to replace the default transition with the enter and
        // exit animations.
        mainView.activity.overridePendingTransition(Anims.enterAnim, Anims.exitAnim);
    }

}
