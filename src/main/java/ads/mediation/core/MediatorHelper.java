/*
 * Gathers static helpers that create a mediator for a partner and hand each kind of listener to
 * it, so callers in this package go through one place.
 */
package ads.mediation.core;

import android.content.Context;

import com.elmelia.ads.lw.MediationBannerListener;
import com.elmelia.ads.lw.MediationInterstitialListener;
import com.elmelia.ads.lw.MediationPrerollVideoListener;
import com.elmelia.ads.lw.MediationRewardVideoListener;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;

/**
 * Static helpers that create mediators and set their listeners.
 */
class MediatorHelper {

    /**
     * Delegates to MediatorFactory with the context unchanged; processConfig treats a null result
     * as a partner without an adapter and skips it.
     */
    static Mediator createMediator(Partner partner, Context context) {
        return MediatorFactory.create(partner, context);
    }

    /**
     * Each setter hands the listener to the Mediator setter of its type.
     */
    static void setBannerListener(Mediator mediator, MediationBannerListener mediationBannerListener) {
        mediator.setBannerListener(mediationBannerListener);
    }

    static void setInterstitialListener(Mediator mediator, MediationInterstitialListener mediationInterstitialListener) {
        mediator.setInterstitialListener(mediationInterstitialListener);
    }

    static void setPrerollListener(Mediator mediator, MediationPrerollVideoListener mediationPrerollVideoListener) {
        mediator.setPrerollVideoListener(mediationPrerollVideoListener);
    }

    static void setRewardListener(Mediator mediator, MediationRewardVideoListener mediationRewardVideoListener) {
        mediator.setRewardVideoListener(mediationRewardVideoListener);
    }
}
