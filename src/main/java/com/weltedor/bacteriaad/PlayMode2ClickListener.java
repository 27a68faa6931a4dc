/*
 * Starts the game activity with GAMEMODE 2, the only difference from the mode-1 play listener, and
 * plays the click sound first when sound is on.
 */
package com.weltedor.bacteriaad;

import android.content.Intent;
import android.view.View;

final class PlayMode2ClickListener implements View.OnClickListener
{
    final MainMenuView mainView;

    PlayMode2ClickListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View v) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        Intent intent = new Intent(mainView.getContext(), ZGameActivity.class);
        intent.putExtra("GAMEMODE", 2);
        mainView.activity.startActivity(intent);
        // Called right after startActivity, so these animations replace the default transition.
        mainView.activity.overridePendingTransition(Anims.enterAnim, Anims.exitAnim);
    }

}
