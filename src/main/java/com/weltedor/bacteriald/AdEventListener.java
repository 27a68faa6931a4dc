package com.weltedor.bacteriald;

import com.google.android.gms.ads.AdListener;

//!!! Shows the ad popup once the advert has loaded
final class AdEventListener extends AdListener {

	final MainMenuPanel owner;

	AdEventListener(MainMenuPanel gameView) {
		owner = gameView;
	}

	/**
	 * Opens the ad popup as soon as an ad arrives, subject to showPopup's own checks.
	 */
	@Override
	public final void onAdLoaded() { owner.showPopup(); }

	@Override
	public final void onAdOpened() {}

	@Override
	public final void onAdClosed() {}

	@Override
	public final void onAdLeftApplication() {}

	/**
	 * A failed load is ignored, so it does not open the popup.
	 */
	@Override
	public final void onAdFailedToLoad(int iErrorCode) {}

}//end AdEventListener
