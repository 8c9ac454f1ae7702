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
     * processConfig skips any partner for which this returns null.
     */
    static Mediator createMediator(Partner partner, Context context) {
        return MediatorFactory.create(partner, context);
    }

    /**
     * Each setter selects an overload of Mediator.a by the listener's static type, so an unrelated
     * listener type does not compile.
     */
    static void setBannerListener(Mediator Mediator, MediationBannerListener mediationBannerListener) {
        Mediator.a(mediationBannerListener);
    }

    static void setInterstitialListener(Mediator Mediator, MediationInterstitialListener mediationInterstitialListener) {
        Mediator.a(mediationInterstitialListener);
    }

    static void setPrerollListener(Mediator Mediator, MediationPrerollVideoListener mediationPrerollVideoListener) {
        Mediator.a(mediationPrerollVideoListener);
    }

    static void setRewardListener(Mediator Mediator, MediationRewardVideoListener mediationRewardVideoListener) {
        Mediator.a(mediationRewardVideoListener);
    }
}
