/*
 * Ad callback that only records success: onAdLoaded sets the screen's adLoaded flag, which showAd
 * checks before it shows the ad popup; every other callback does nothing.
 */
package com.weltedor.bacteriahd;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener
{
  final GameScreen screen;

  AdLoadListener(GameScreen screen)
  {
    this.screen = screen;
  }

  @Override
  public final void onAdClosed() {}

  @Override
  public final void onAdFailedToLoad(int errorCode) {}

  @Override
  public final void onAdLeftApplication() {}

  @Override
  public final void onAdLoaded()
  {
    this.screen.adLoaded = true;
  }

  @Override
  public final void onAdOpened() {}
}
