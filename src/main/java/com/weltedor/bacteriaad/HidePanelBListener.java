/*
 * Closes the board view's button popup on a click, playing the click sound first when that view
 * has sound enabled.
 */
package com.weltedor.bacteriaad;

import android.view.View;

final class HidePanelBListener implements View.OnClickListener {

    final GameBoardView gameView;

    HidePanelBListener(GameBoardView gbv){
        gameView = gbv;
    }

    @Override
    public final void onClick(View v) {
        if (gameView.soundEnabled)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        gameView.buttonPopup.dismiss();
    }

}
