/*
 * Starts the game activity with GAMEMODE 1 and a custom transition on a click, playing the click
 * sound first when the menu's sound is on.
 */
package com.weltedor.bacteriaad;

import android.content.Intent;
import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    final MainMenuView mainView;

    PlayClickListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View v) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        Intent intent = new Intent(mainView.getContext(), ZGameActivity.class);
        intent.putExtra("GAMEMODE", 1);
        mainView.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to replace the default
        // animation.
        mainView.activity.overridePendingTransition(Anims.enterAnim, Anims.exitAnim);
    }

}
