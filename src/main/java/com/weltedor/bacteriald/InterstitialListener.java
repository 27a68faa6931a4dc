package com.weltedor.bacteriald;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the game screen's interstitial ad. The ad is shown by releaseGame when it has loaded,
 * so no event needs an action here.
 */
final class InterstitialListener extends AdListener {

	final ZGameActivity activity;

	InterstitialListener(ZGameActivity pActivity) { activity = pActivity; }
}
