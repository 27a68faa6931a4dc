package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Click handler that forces the board back to an 8-wide grid in mode 2 and restarts the game
 * there.
 */
final class ResetGameListener implements View.OnClickListener {

    final GameBoardView gameView;

    ResetGameListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View paramView) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        gameView.backgroundImage.setBackgroundResource(DrawableIds.boardBackground);
        gameView.gridPopup.dismiss();
        gameView.buttonPopup.dismiss();
        // When the grid is already 8, this click only restores the background and closes both
        // popups; the game keeps running.
        if (gameView.game.gridSize != 8){
            // gridSize is written before reset() and relayoutBoard() run.
            gameView.game.gridSize = 8;
            gameView.activity.selectMode(2);
            // The mode buttons are set to match selectMode(2).
            gameView.firstModeButton.setChecked(false);
            gameView.secondModeButton.setChecked(true);
            gameView.game.reset();
            gameView.relayoutBoard();
            gameView.game.start();
        }
    }

}
