/*
 * Shows the grid popup at a position taken from the board view, after the click sound when sound
 * is enabled.
 */
package com.weltedor.bacteriaad;

import android.view.Gravity;
import android.view.View;

final class ShowPanelCListener implements View.OnClickListener {

    final GameBoardView gameView;

    ShowPanelCListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        // Recomputes popupX and popupY before use.
        gameView.updatePopupPosition();
        // Adds 433 times density, cut to an int; density 2.0 gives 866 pixels.
        gameView.gridPopup.showAtLocation(gameView, Gravity.NO_GRAVITY, gameView.popupX + (int)(433*gameView.density)
                , gameView.popupY);
        gameView.gridPopup.update();
    }

}
