/*
 * Opens WebNoticeActivity from the options screen with an explicit intent, playing the click sound
 * first when sound is on.
 */
package com.weltedor.bacteriaad;

import android.content.Intent;
import android.view.View;

import com.weltedor.common.WebNoticeActivity;

final class OpenWebNoticeListener implements View.OnClickListener {

    final OptionsView optionsView;

    OpenWebNoticeListener(OptionsView ov){
        optionsView = ov;
    }

    @Override
    public final void onClick(View v) {
        if (optionsView.soundOn)
            MainMenuView.sound.play(SoundManager.SOUND_1);
        Intent intent = new Intent(optionsView.getContext(), WebNoticeActivity.class);
        // Started through the options activity, so the options screen stays beneath it on the back
        // stack.
        optionsView.activity.startActivity(intent);
    }

}
