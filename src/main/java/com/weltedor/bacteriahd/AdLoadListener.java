package com.weltedor.bacteriahd;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener
{
  final GameScreen screen;

  AdLoadListener(GameScreen paramGameScreen)
  {
    this.screen = paramGameScreen;
  }

  @Override
  public final void onAdClosed() {}

  @Override
  public final void onAdFailedToLoad(int paramInt) {}

  @Override
  public final void onAdLeftApplication() {}

  /**
   * Only a successful load has an effect: it enables showAd. A failed load leaves adLoaded false.
   */
  @Override
  public final void onAdLoaded()
  {
    this.screen.adLoaded = true;
  }

  @Override
  public final void onAdOpened() {}
}
