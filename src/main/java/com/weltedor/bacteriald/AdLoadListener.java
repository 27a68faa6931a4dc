/*
 * Ad listener for the game view: every callback is empty except onAdLoaded, which marks the view's
 * ad as ready.
 */
package com.weltedor.bacteriald;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
		final BacteriaGameView host;
		
		AdLoadListener(BacteriaGameView host)
		{
			this.host = host;
		}
    		@Override
            public final void onAdClosed() {
            	
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
            	
            }

            @Override
            public final void onAdLeftApplication() {
            	
            }

            @Override
            public final void onAdOpened() {
            	
            }

            @Override
            public final void onAdLoaded()
            {
            	// showPopup checks this flag and shows the ad popup only once it is true.
            	host.adLoaded = true;
            }
}
