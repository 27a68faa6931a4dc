// Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only the members this code calls.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
