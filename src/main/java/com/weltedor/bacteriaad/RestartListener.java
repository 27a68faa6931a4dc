package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Leaves the game by calling exitGame() on the activity.
 */
final class RestartListener implements View.OnClickListener {

    final GameBoardView gameView;

    RestartListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        // Nothing else is reset here.
        gameView.activity.exitGame();
    }

}
