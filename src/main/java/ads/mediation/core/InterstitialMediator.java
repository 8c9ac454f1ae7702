/*
 * Drives mediation for one interstitial. loadAd records the app listener and starts the base
 * class's interstitial load. Mediator callbacks feed results back into MediationManager, and
 * showAd or releaseMediator turns the outcome into a loaded or failed callback for the app.
 * loadStarted lets the app hear at most one of those two per instance. Every app-listener call is
 * posted to the UI thread and passes the interstitialAd field.
 */
package ads.mediation.core;

import android.content.Context;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOInterstitialAd;
import com.elmelia.ads.lw.LVDOInterstitialListener;
import com.elmelia.ads.lw.MediationInterstitialListener;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

/*
 * Mediation manager for interstitial ads; forwards mediator callbacks to the app's listener.
 */
public class InterstitialMediator extends MediationManager
        implements MediationInterstitialListener {

    private LVDOInterstitialAd interstitialAd;

    private LVDOInterstitialListener listener;
    /**
     * Set by showAd or releaseMediator and never cleared in this class. A second load on the same
     * instance therefore produces no loaded or failed callback.
     */
    private boolean loadStarted;

    public InterstitialMediator(Context context, LVDOInterstitialAd interstitialAd) {
        super(context);

        this.interstitialAd = interstitialAd;
    }

    public void setListener(LVDOInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * adType is set before loadInterstitial because the callbacks pass it to
     * MediationStateManager. The listener given here replaces any set through setListener.
     */
    public void loadAd(Context context, LVDOAdRequest request, String adZoneId,
                       LVDOInterstitialListener listener) {

        adType = "interstitial";

        this.listener = listener;

        super.loadInterstitial(context, request, adZoneId);
    }

    /**
     * With no winning mediator, or one not ready, it releases with NO_FILL. If a load result was
     * already reported, only the base release runs and the app hears nothing more.
     */
    public void show() {
        if (winningMediator != null && winningMediator.isAdReadyToShow()) {
            winningMediator.showInterstitialAd();
        } else {
            releaseMediator(LVDOConstants.LVDOErrorCode.NO_FILL, winningMediator);
        }
    }

    /* Mediator callbacks */
    @Override
    public void onInterstitialLoaded(Mediator mediator, Object adView) {
        // On success, only a prefetch clears the in-progress flag; failures and dismissals clear
        // it in every case.
        if (isPrefetch()) {
            MediationStateManager.setAdRequestInProgress(MediatorUtils.getKey(mediator), adType, false);
        }

        ElmeliaLogger.d("medlogs", "Interstitial received from : " + mediator);
        ElmeliaLogger.d("testlogs", "Response Received From Mediators");
        onMediatorAdAvailable(mediator);
        onAdResponse(mediator, null, true);


    }

    @Override
    public void onInterstitialFailed(Mediator mediator, Object originalInstAdView, LVDOConstants.LVDOErrorCode error) {
        ElmeliaLogger.d("medlogs", "Interstitial Failed from : " + mediator + "..with error ..." + error);

        MediationStateManager.setAdRequestInProgress(MediatorUtils.getKey(mediator), adType, false);
        onMediatorError(mediator, error);
        onAdResponse(mediator, null, false);

    }

    @Override
    public void onInterstitialShown(Mediator mediator, Object originalInstAdView) {
        ElmeliaLogger.d("medlogs", "InterstitialMediationManager.onInterstitialShown() fire impression: " + mediator);
        // Fires the "vi" event for the mediator before the app listener is told.
        LVDOAdUtil.fireEvent(mediator, "vi");
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShown(interstitialAd);
                }
            }
        });
    }

    @Override
    public void onInterstitialClicked(Mediator mediator, Object originalInstAdView) {
        ElmeliaLogger.d("medlogs", "Interstitial Clicked from : " + mediator);
        // Fires the "cl" event for the mediator before the app listener is told.
        LVDOAdUtil.fireEvent(mediator, "cl");
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialClicked(interstitialAd);
                }
            }
        });
    }

    @Override
    public void onInterstitialDismissed(Mediator mediator, Object originalInstAdView) {
        ElmeliaLogger.d("medlogs", "Interstitial Dismissed from : " + mediator);
        MediationStateManager.setAdRequestInProgress(MediatorUtils.getKey(mediator), adType, false);

        LVDOInterstitialAd.setShowing(null);

        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(interstitialAd);
                }
            }
        });
    }

    @Override
    protected void showAd(Mediator mediator) {
        if (loadStarted) {
            return; // don't notify again
        }
        if (interstitialAd == null) {
            ElmeliaLogger.e("medlogs", "InterstitialMediationManager.loadAdForShow() failed since mLvdoInterstitialAd is null");
            // associated LVDOInterstitialAd is badly nullified; releaseMediator sets the flag and
            // tells the listener
            releaseMediator(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR, mediator);
            return;
        }
        loadStarted = true;
        interstitialAd.onLoaded();
        ElmeliaLogger.d("medlogs", "InterstitialMediationManager.loadAdForShow() : " + mediator);
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialLoaded(interstitialAd);
                }
            }
        });
    }

    @Override
    protected void releaseMediator(final LVDOConstants.LVDOErrorCode code, Mediator mediator) {
        super.releaseMediator(code, mediator);
        if (loadStarted) {
            // don't notify again
            return;
        }
        loadStarted = true;
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailed(interstitialAd, code);
                }
            }
        });
    }

    @Override
    protected void prepareMediator(Partner p, Mediator mediator) {
        MediatorHelper.setInterstitialListener(mediator, this);
    }

    @Override
    public void startRequests() {
        if ((biddingMediators != null) && (!biddingMediators.isEmpty())) {
            LVDOAdUtil.clearMediators(biddingMediators);
            MediationStateManager.clearAdRequestsInProgress(biddingMediators, adType);
        }
        interstitialAd = null;
        listener = null;
    }

    public void resume() {
        if (winningMediator != null) {
            winningMediator.resume();
        }
    }

    public void pause() {
        if (winningMediator != null) {
            winningMediator.pause();
        }
    }
}
