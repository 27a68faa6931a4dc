/*
 * Shows the button popup at a position taken from the board view, playing the click sound first
 * when sound is enabled.
 */
package com.weltedor.bacteriaad;

import android.view.Gravity;
import android.view.View;

final class ShowPanelBListener implements View.OnClickListener {

    final GameBoardView gameView;

    ShowPanelBListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        // Refreshes popupX and popupY before they are read below.
        gameView.updatePopupPosition();
        // Shifts right by 433 dp converted to pixels and truncated; at density 1.5 that is 649.
        gameView.buttonPopup.showAtLocation(gameView, Gravity.NO_GRAVITY, gameView.popupX + (int)(433*gameView.density)
                , gameView.popupY);
        gameView.buttonPopup.update();
    }

}
