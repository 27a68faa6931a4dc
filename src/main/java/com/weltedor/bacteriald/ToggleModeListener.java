package com.weltedor.bacteriald;

import android.view.View;

import com.weltedor.game3.GameConfig;

//!!! Toggles which player goes first during the game
final class ToggleModeListener implements View.OnClickListener {

	//!!! Stores reference to BacteriaGameView object which instantiated
    final BacteriaGameView controller;

    //!!! Hooks the class up to the BacteriaGameView (calling owner)
    ToggleModeListener(BacteriaGameView pView) {
        controller = pView;
    }//end constructor

    //!!! Listener method - run when the button is clicked
    @Override
    public final void onClick(View v) {

		//!!! Secondary mode: only play a sound
        if (controller.currentMode == BacteriaGameView.MODE_SECONDARY) {
            // In secondary mode the turn order is locked: only the SOUND_0 clip plays and nothing
            // else changes.
            if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_0);
        }
		
        else {
			
            if (controller.soundOn) MainMenuPanel.soundPlayer.play(SoundManager.SOUND_1);

			//!!! Toggles the button
            controller.computerFirst = !controller.computerFirst;
            // computerFirst is the turn-order flag; true puts PLAYER_TWO first, false
            // PLAYER_ONE.
            controller.computerFirstButton.setToggled(controller.computerFirst);
			
			//!!! Swap the players' order
            if (controller.computerFirst) {
                // Both fields are always written together, so firstPlayer and secondPlayer never
                // name the same player.
                controller.gameEngine.secondPlayer = GameConfig.PLAYER_ONE;
                controller.gameEngine.firstPlayer = GameConfig.PLAYER_TWO;
            }
            else {
                controller.gameEngine.firstPlayer = GameConfig.PLAYER_ONE;
                controller.gameEngine.secondPlayer = GameConfig.PLAYER_TWO;
            }

            // Close the menu, cancel queued what-0 messages, then rerun the engine so it uses the
            // new order.
            controller.menuPopup.dismiss();

            //!!! Cancels pending update messages
            controller.gameEngine.releaseHandler.removeMessages(0);

            //!!! Updates the game engine
            controller.gameEngine.update();
        }//end else

    }//end onClick

}//end ToggleModeListener
