/*
 * Click handler that holds the screen but does nothing when clicked.
 */
package com.weltedor.bacteriahd;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
  final GameScreen screen;

  NoOpClickListener(GameScreen screen)
  {
    this.screen = screen;
  }

  @Override
  public final void onClick(View v) {}
}
