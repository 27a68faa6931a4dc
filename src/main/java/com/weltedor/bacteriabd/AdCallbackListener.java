/*
 * Relays ad events from the main screen's AdView. Only a successful load acts, by calling
 * MainView.showPopup to show the ad popup; the other events are ignored.
 */
package com.weltedor.bacteriabd;

import com.google.android.gms.ads.AdListener;

final class AdCallbackListener extends AdListener
{
	final MainView owner;
	
	AdCallbackListener(MainView m)
	{owner = m;}
	
	@Override
   	public final void onAdLoaded()
	{
		owner.showPopup();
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
    
    @Override
    public final void onAdFailedToLoad(int errorCode)
    {
    	
    }
}
