package com.elmelia.ads.lw;

/**
 * The app's handle of one interstitial, loaded and shown through InterstitialMediator.
 */
public class LVDOInterstitialAd {

    /**
     * The interstitial that is loaded and not yet dismissed, or null.
     */
    private static LVDOInterstitialAd current;

    /**
     * Marks this ad as loaded.
     */
    public void a() {
        current = this;
    }

    public static void a(LVDOInterstitialAd ad) {
        current = ad;
    }
}
