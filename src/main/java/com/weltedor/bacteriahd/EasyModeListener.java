/*
 * Click handler for the 10-second time option: it lowers the controller's limit, trims a running
 * countdown that is above it, checks only the matching toggle, closes both menus and saves the
 * choice.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class EasyModeListener implements View.OnClickListener
{
  final GameScreen screen;

  EasyModeListener(GameScreen screen)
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
    this.screen.gameModel.timeLimit = 10;
    // With 25 seconds left, secondsLeft drops to 10 and is passed to setTimeLeft; with 8 left
    // nothing changes.
    if (this.screen.gameModel.secondsLeft > this.screen.gameModel.timeLimit)
    {
      this.screen.gameModel.secondsLeft = this.screen.gameModel.timeLimit;
      this.screen.gameModel.setTimeLeft(this.screen.gameModel.secondsLeft);
    }
    this.screen.easyToggle.setChecked(true);
    this.screen.mediumToggle.setChecked(false);
    this.screen.hardToggle.setChecked(false);

    this.screen.settingsPopup.dismiss();
    this.screen.modePopup.dismiss();

    this.screen.activity.saveTime(10);
  }
}
