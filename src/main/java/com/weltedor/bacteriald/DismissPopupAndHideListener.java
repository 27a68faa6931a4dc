package com.weltedor.bacteriald;

import android.view.View;

//!!! Dismisses the popup in-game menu and updates the game
final class DismissPopupAndHideListener implements View.OnClickListener {

    /**
     * View giving access to both menuPopup and gameEngine.
     */
    final BacteriaGameView controller;

    //!!! Stores reference to BacteriaGameView object which instantiated
    DismissPopupAndHideListener(BacteriaGameView pGame) {
        controller = pGame;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

        // The menu is dismissed before gameEngine.update(), so the engine runs with the popup
        // already closed.
        if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

        //!!! Hides the popup
        controller.menuPopup.dismiss();

        //!!! Updates the game engine
        controller.gameEngine.update();

    }//end onClick

}//end DismissPopupAndHideListener
