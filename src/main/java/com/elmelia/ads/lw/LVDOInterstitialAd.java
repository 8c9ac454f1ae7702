package com.elmelia.ads.lw;

/**
 * The app's handle of one interstitial, loaded and shown through InterstitialMediator.
 */
public class LVDOInterstitialAd {

    /**
     * Told when this ad is loaded; it keeps no state.
     */
    public void onLoaded() {
    }

    /**
     * Told (with null) when the shown ad is dismissed; it keeps no state.
     */
    public static void setShowing(LVDOInterstitialAd ad) {
    }
}
