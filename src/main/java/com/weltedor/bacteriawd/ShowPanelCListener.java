/*
 * Opens the game board's options popup at the same spot the menu popup uses, after an optional
 * click sound.
 */
package com.weltedor.bacteriawd;

import android.view.Gravity;
import android.view.View;

final class ShowPanelCListener implements View.OnClickListener {
	final GameBoardView owner;

	ShowPanelCListener(GameBoardView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.soundEnabled)
			MainMenuView.soundEffects.playSound(MainMenuView.soundEffects.soundSlot1);

		owner.centerPopup();

		// centerPopup is called before popupX and popupY are read. The x position is shifted right
		// by 433 design units times scale, so at scale 1.0 it lands 433 pixels right of popupX.
		owner.optionsPopup.showAtLocation(owner, Gravity.NO_GRAVITY, owner.popupX + (int)(433*owner.scale), owner.popupY);
		owner.optionsPopup.update();
	}
}
