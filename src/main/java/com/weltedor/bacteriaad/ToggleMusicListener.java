package com.weltedor.bacteriaad;

import android.view.View;

import com.weltedor.game.Constants;

/**
 * Flips computerFirst and swaps which side moves first. It does nothing in the alternate theme.
 */
final class ToggleMusicListener implements View.OnClickListener {

    final GameBoardView gameView;

    ToggleMusicListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        // In the alternate theme the click only plays SOUND_0; no setting changes.
        if (gameView.theme == gameView.THEME_ALTERNATE){
            if (gameView.soundEnabled)
                MainMenuView.sound.play(SoundManager.SOUND_0);
        } else {
            if (gameView.soundEnabled)
                MainMenuView.sound.play(SoundManager.SOUND_1);
            gameView.computerFirst = !gameView.computerFirst;
            gameView.computerFirstButton.setActive(gameView.computerFirst);
            // With computerFirst set, the computer plays side one and opens; otherwise side two.
            if (gameView.computerFirst){
                gameView.game.aiSide = Constants.sideOne;
                gameView.game.defaultSide = Constants.sideTwo;
            } else {
                gameView.game.defaultSide = Constants.sideOne;
                gameView.game.aiSide = Constants.sideTwo;
            }
            gameView.buttonPopup.dismiss();
            // Queued what-0 messages are dropped before the restart, so none fires against the new
            // game.
            gameView.game.cancelHandlers();
            gameView.game.startGame();
        }
    }

}
