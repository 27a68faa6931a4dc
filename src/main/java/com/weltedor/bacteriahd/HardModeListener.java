/*
 * Handler for the 30-second time option: it sets the controller's limit, checks only the matching
 * toggle, closes both menus and saves 30.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class HardModeListener implements View.OnClickListener
{
  final GameScreen screen;

  HardModeListener(GameScreen screen)
  {
    this.screen = screen;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.screen.soundEnabled)
    {
      MainMenuView.soundManager.play(SoundPlayer.soundSlot1);
    }
    // secondsLeft is left unchanged here.
    this.screen.gameModel.timeLimit = 30;

    this.screen.easyToggle.setChecked(false);
    this.screen.mediumToggle.setChecked(false);
    this.screen.hardToggle.setChecked(true);

    this.screen.settingsPopup.dismiss();
    this.screen.modePopup.dismiss();

    this.screen.activity.saveTime(30);
  }
}
