/*
 * Adapts InMobi's interstitial callbacks to the mediation interstitial listener, passing the
 * stored mediator as the source of every event. Load success, failure, display, interaction and
 * dismissal each forward only when a listener is set, and load results are also logged.
 */
package com.elmelia.ads.lw;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

/**
 * Turns InMobi interstitial callbacks into mediation callbacks. The rewarded manager's listener
 * has no callbacks yet, so a rewarded load is only logged.
 */
class InMobiInterstitialListener implements InMobiInterstitial.InterstitialAdListener2 {

    private static final String TAG = "InMobiInterstitial";

    private final Mediator mediator;
    private MediationInterstitialListener listener;

    /**
     * The rewarded listener argument is not stored, so listener stays null and every callback does
     * nothing beyond its log line.
     */
    InMobiInterstitialListener(Mediator mediator, Partner partner, MediationRewardVideoListener listener) {
        this.mediator = mediator;
    }

    InMobiInterstitialListener(Mediator mediator, Partner partner, MediationInterstitialListener listener) {
        this.mediator = mediator;
        this.listener = listener;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        ElmeliaLogger.d(TAG, "onAdLoadSucceeded");
        if (listener != null) {
            listener.onInterstitialLoaded(mediator, ad);
        }
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        // status must be non-null here, as its message is read before the listener check.
        ElmeliaLogger.d(TAG, "onAdLoadFailed " + status.getMessage());
        if (listener != null) {
            // Only InMobi's NO_FILL maps to NO_FILL; every other failure status becomes
            // INTERNAL_ERROR.
            listener.onInterstitialFailed(mediator, ad,
                    status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL
                            ? LVDOConstants.LVDOErrorCode.NO_FILL : LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial ad) {
        if (listener != null) {
            listener.onInterstitialShown(mediator, ad);
        }
    }

    @Override
    public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {
        // Any interaction counts as a click; the params map is ignored.
        if (listener != null) {
            listener.onInterstitialClicked(mediator, ad);
        }
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {
        if (listener != null) {
            listener.onInterstitialDismissed(mediator, ad);
        }
    }
}
