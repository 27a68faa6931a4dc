/*
 * Receives ad lifecycle callbacks for the board view's ad. Only a completed load does anything: it
 * sets adLoaded, which lets showPopup display the ad popup.
 */
package com.weltedor.bacteriaad;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener
{
	final GameBoardView gameView;

	AdLoadListener(GameBoardView gameView)
	{
		super();
		this.gameView = gameView;
	}

	public final void onAdClosed() 
	{
		//pass
	}

	public final void onAdFailedToLoad(int errorCode) 
	{
		//pass
	}

	public final void onAdLeftApplication()
	{
		// pass
	}

	public final void onAdLoaded()
	{
		this.gameView.adLoaded = true;
	}

	public final void onAdOpened()
	{
		//pass
	}
}
