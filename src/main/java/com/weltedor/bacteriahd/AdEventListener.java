/*
 * Shows the main menu's ad popup as soon as an ad finishes loading; every other ad callback,
 * including load failure, takes no action.
 */
package com.weltedor.bacteriahd;

import com.google.android.gms.ads.AdListener;

final class AdEventListener extends AdListener
{
	final MainMenuView owner;
	
	AdEventListener(MainMenuView menuView)
	{
		owner=menuView;
	}
	
	@Override
	public final void onAdLoaded()
	{
		// showAdPopup checks its own flag and null guards, so this call may show nothing.
		owner.showAdPopup();
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode)
	{
	}
	
	@Override
	public final void onAdClosed()
	{
	}
	
	@Override
	public final void onAdLeftApplication()
	{
	}
	
	@Override
	public final void onAdOpened()
	{
	}
}
