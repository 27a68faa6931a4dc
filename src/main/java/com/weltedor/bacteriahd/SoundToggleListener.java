/*
 * Click handler that flips vibrationEnabled, updates the vibration toggle, saves the setting and
 * gives a 200 ms vibration when it turns on.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener
{
  final GameScreen screen;

  SoundToggleListener(GameScreen screen)
  {
    this.screen = screen;
  }

  @Override
  public final void onClick(View v)
  {
    // The click sound depends on the sound option, not on the vibration flag being changed.
    if (this.screen.soundEnabled)
    {
      MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
    }

    this.screen.vibrationEnabled = (!this.screen.vibrationEnabled);

    this.screen.vibrationButton.setChecked(this.screen.vibrationEnabled);
    this.screen.activity.saveVibration();
    if (this.screen.vibrationEnabled) {
      MainMenuView.vibrator.vibrate(200L);
    }
  }
}
