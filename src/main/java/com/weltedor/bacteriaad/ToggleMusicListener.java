package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Flips hintsEnabled and swaps which side moves first. It does nothing in the alternate theme.
 */
final class ToggleMusicListener implements View.OnClickListener {

    final GameBoardView gameView;

    ToggleMusicListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View paramView) {
        // In the alternate theme the click only plays SOUND_0; no setting changes.
        if (gameView.theme == gameView.THEME_ALTERNATE){
            if (gameView.soundEnabled)
                MainMenuView.sound.play(SoundManager.SOUND_0);
        } else {
            if (gameView.soundEnabled)
                MainMenuView.sound.play(SoundManager.SOUND_1);
            gameView.hintsEnabled = !gameView.hintsEnabled;
            gameView.hintsToggle.setChecked(gameView.hintsEnabled);
            // With hints on, sideTwo becomes firstSide; with hints off, sideOne does.
            if (gameView.hintsEnabled){
                gameView.game.secondSide = Constants.sideOne;
                gameView.game.firstSide = Constants.sideTwo;
            } else {
                gameView.game.firstSide = Constants.sideOne;
                gameView.game.secondSide = Constants.sideTwo;
            }
            gameView.buttonPopup.dismiss();
            // Queued what-0 messages are dropped before the restart, so none fires against the new
            // game.
            gameView.game.handler.removeMessages(0);
            gameView.game.start();
        }
    }

}
