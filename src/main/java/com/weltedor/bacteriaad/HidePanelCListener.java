/*
 * Closes the board view's grid popup on a click, playing the click sound first if that view has
 * sound enabled.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class HidePanelCListener implements View.OnClickListener {

    final GameBoardView gameView;

    HidePanelCListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        gameView.gridPopup.dismiss();
    }

}
