package com.weltedor.bacteriahd;

import com.google.android.gms.ads.AdListener;

//interstitial listener; exitGame polls isLoaded, so no callback is needed
final class AdEventListener2 extends AdListener
{
	AdEventListener2(ZGameActivity gameActivity)
	{
	}
}
