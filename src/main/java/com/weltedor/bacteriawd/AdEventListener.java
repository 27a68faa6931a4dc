/*
 * Forwards ad lifecycle callbacks to a MainMenuView. Only a finished load does anything: it opens
 * the menu's ad popup. Every other callback is ignored.
 */
package com.weltedor.bacteriawd;

import com.google.android.gms.ads.AdListener;

final class AdEventListener extends AdListener {
	final MainMenuView owner;

	AdEventListener(MainMenuView view) {
		owner = view;
	}

	public final void onAdClosed() {
	}

	public final void onAdFailedToLoad(int errorCode) {
	}

	public final void onAdLeftApplication() {
	}

	public final void onAdLoaded() {
		owner.showAdPopup();
	}

	public final void onAdOpened() {
	}
}
