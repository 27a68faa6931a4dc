package com.weltedor.bacteriaad;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial callbacks of the game. exitGame shows the ad once it is loaded, so nothing acts here.
 */
final class AdStateListener extends AdListener {

    final ZGameActivity activity;

    AdStateListener(ZGameActivity activity){
        this.activity = activity;
    }
}
