/*
 * Reports ad events for a GameBoardView; only a completed load has an effect, setting the board's
 * adLoaded flag that showAdPopup checks.
 */
package com.weltedor.bacteriawd;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener
{
    final GameBoardView board;
	
	AdStateListener( GameBoardView boardView )
	{
		board = boardView;
	}
	
	public final void onAdClosed()
	{
	}
	 	
	public final void onAdFailedToLoad( int reason )
	{
	}
	
	public final void onAdLeftApplication()
	{
	}
	 	
	public final void onAdLoaded()
	{
		board.adLoaded = true;
	}
	  	
	public final void onAdOpened()
	{
	}
}
