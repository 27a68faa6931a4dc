/*
 * Handler for the 20-second time option, with the same steps as the 10-second one: set the limit,
 * trim the countdown, check one toggle, close both menus, save.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class MediumModeListener implements View.OnClickListener
{
  final GameScreen screen;

  MediumModeListener(GameScreen screen)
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
    this.screen.gameModel.timeLimit = 20;
    // A countdown at 30 is cut to 20; one at 15 stays.
    if (this.screen.gameModel.secondsLeft > this.screen.gameModel.timeLimit)
    {
      this.screen.gameModel.secondsLeft = this.screen.gameModel.timeLimit;
      this.screen.gameModel.setTimeLeft(this.screen.gameModel.secondsLeft);
    }
    this.screen.easyToggle.setChecked(false);
    this.screen.mediumToggle.setChecked(true);
    this.screen.hardToggle.setChecked(false);

    this.screen.settingsPopup.dismiss();
    this.screen.modePopup.dismiss();

    this.screen.activity.saveTime(20);
  }
}
