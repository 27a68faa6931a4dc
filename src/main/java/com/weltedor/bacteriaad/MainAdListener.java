/*
 * Opens the main menu's ad popup once an ad finishes loading. Closing, opening, leaving the app
 * and load failures are all ignored.
 */
package com.weltedor.bacteriaad;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener  {

    final MainMenuView menuView;

    MainAdListener(MainMenuView mmv){
        menuView = mmv;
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
    public final void onAdLoaded() {
        // showAdPopup checks its own flags before it shows anything.
        menuView.showAdPopup();
    }

    @Override
    public final void onAdOpened(){
    }

}
