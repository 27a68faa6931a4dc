/*
 * Ad listener that marks the board once an ad loads, which showPopup requires before showing the
 * ad popup; all other ad events are ignored.
 */
package com.weltedor.bacteriabd;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener {
	
	final BacteriaBoardLayout board;

	AdStateListener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onAdClosed() {}

	@Override
	public final void onAdFailedToLoad(int reason) {}

	@Override
	public final void onAdLeftApplication() {}

	@Override
	public final void onAdOpened() {}

	@Override
	public final void onAdLoaded() {
		board.adLoaded = true;
	}
}
