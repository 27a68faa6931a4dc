/*
 * Handler for the 6x6 grid option: it shows the small frame, closes both menus and, only when the
 * size changes, saves it and restarts the game.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class GridSizeListener implements View.OnClickListener
{
  final GameScreen screen;

  GridSizeListener(GameScreen screen)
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
    this.screen.topImage.setBackgroundResource(DrawableRes.boardFrameSmall);

    this.screen.settingsPopup.dismiss();
    this.screen.modePopup.dismiss();

    if (this.screen.gameModel.boardSize != 6)
    {
      this.screen.gameModel.boardSize = 6;

      this.screen.activity.saveGridSize(6);
      this.screen.gridSixButton.setChecked(true);
      this.screen.gridEightButton.setChecked(false);

      // Timers stop first, and startGame runs only after relayoutGrid has placed the 36 active
      // cells.
      this.screen.gameModel.stopTimers();
      this.screen.relayoutGrid();
      this.screen.gameModel.startGame();
    }
  }
}
