package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Click handler that forces the board back to an 8-wide grid, saves it and restarts the game
 * there.
 */
final class ResetGameListener implements View.OnClickListener {

    final GameBoardView gameView;

    ResetGameListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        gameView.backgroundImage.setBackgroundResource(DrawableIds.boardBackground);
        gameView.gridPopup.dismiss();
        gameView.buttonPopup.dismiss();
        // When the grid is already 8, this click only restores the background and closes both
        // popups; the game keeps running.
        if (gameView.game.size != 8){
            // size is written before cancelHandlers() and relayoutBoard() run.
            gameView.game.size = 8;
            gameView.activity.saveGridSize(8);
            // The grid buttons are set to match the saved 8.
            gameView.grid6Button.setActive(false);
            gameView.grid8Button.setActive(true);
            gameView.game.cancelHandlers();
            gameView.relayoutBoard();
            gameView.game.startGame();
        }
    }

}
