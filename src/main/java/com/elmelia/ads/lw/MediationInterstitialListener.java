package com.elmelia.ads.lw;

/**
 * How a mediator reports its interstitial to the interstitial manager.
 */
public interface MediationInterstitialListener {

    void onInterstitialLoaded(Mediator mediator, Object adView);

    void onInterstitialFailed(Mediator mediator, Object adView, LVDOConstants.LVDOErrorCode error);

    void onInterstitialShown(Mediator mediator, Object adView);

    void onInterstitialClicked(Mediator mediator, Object adView);

    void onInterstitialDismissed(Mediator mediator, Object adView);
}
