/*
 * Closes the button popup and then restarts the game through startGame, playing the click sound
 * first when the board view has sound enabled.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class HidePanelBRefreshListener implements View.OnClickListener {

    final GameBoardView gameView;

    HidePanelBRefreshListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        gameView.buttonPopup.dismiss();
        gameView.game.startGame();
    }

}
