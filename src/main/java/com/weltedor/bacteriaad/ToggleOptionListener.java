/*
 * Flips the board view's sound setting, updates its button and saves it. The click plays only
 * after the flip, so turning sound off is silent.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class ToggleOptionListener implements View.OnClickListener {

    final GameBoardView gameView;

    ToggleOptionListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        gameView.soundEnabled = !gameView.soundEnabled;
        gameView.soundButton.setActive(gameView.soundEnabled);
        gameView.activity.saveSound();
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
    }

}
