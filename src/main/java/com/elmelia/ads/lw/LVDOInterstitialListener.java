package com.elmelia.ads.lw;

/**
 * The app's listener of one interstitial; every method is called on the UI thread.
 */
public interface LVDOInterstitialListener {

    void onInterstitialLoaded(LVDOInterstitialAd ad);

    void onInterstitialFailed(LVDOInterstitialAd ad, LVDOConstants.LVDOErrorCode error);

    void onInterstitialShown(LVDOInterstitialAd ad);

    void onInterstitialClicked(LVDOInterstitialAd ad);

    void onInterstitialDismissed(LVDOInterstitialAd ad);
}
