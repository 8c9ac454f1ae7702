/*
 * Adapts the shared mediation flow to banners. loadAd stores the app's listener and starts the
 * inherited auction, and prepareMediator registers this manager as each mediator's banner
 * listener. A mediator's onBannerLoaded or onBannerFailed call clears its in-progress mark, then
 * feeds the result back to the base class. The winner's view goes first to the tracking
 * LVDOBannerAd and then to the app's listener. Clicks and closes are forwarded only while a
 * listener is set, and every use of bannerAd or listener checks for null.
 */
package ads.mediation.core;

import android.content.Context;
import android.view.View;

import com.elmelia.ads.lw.ElmeliaLogger;
import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOBannerAd;
import com.elmelia.ads.lw.LVDOBannerAdListener;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;
import com.elmelia.ads.lw.MediationBannerListener;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;

/**
 * Mediation manager for banners: runs the auction and hands the winner's view to the app's
 * listener and to the LVDOBannerAd that tracks its impression.
 */
public class BannerMediationManager extends MediationManager implements MediationBannerListener {

    private LVDOBannerAd bannerAd;
    private LVDOBannerAdListener listener;

    public BannerMediationManager(Context context, LVDOBannerAd bannerAd) {
        super(context);
        this.bannerAd = bannerAd;
        adType = "banner";
    }

    /**
     * Sets the listener before delegating to the inherited four-argument loadAd, so callbacks
     * raised during that load reach it.
     */
    public void loadAd(Context context, LVDOAdRequest adRequest, LVDOAdSize size, String adUnitId,
                       LVDOBannerAdListener listener) {
        this.listener = listener;
        loadAd(context, adRequest, size, adUnitId);
    }

    public void setListener(LVDOBannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdView(LVDOBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    /**
     * The banner's later events (clicks, close) no longer reach the app's listener.
     */
    public void removeBannerViewListeners() {
        listener = null;
    }

    /**
     * Fires the viewability event "vi" for the auction's winning mediator; percent and from only
     * go into the debug log.
     */
    public void logImpression(int percent, String from) {
        ElmeliaLogger.d("BannerMediationManager", "impression " + percent + "% (" + from + ") of " + winningMediator);
        LVDOAdUtil.fireEvent(winningMediator, "vi");
    }

    @Override
    protected void startRequests() {
    }

    @Override
    protected void showAd(Mediator mediator) {
        View view = mediator.getView();
        // The winning view goes to the impression tracker before the app's listener, and either
        // step is skipped when its target is null.
        if (bannerAd != null) {
            bannerAd.trackBannerView(view);
        }
        if (listener != null) {
            listener.onBannerAdLoaded(view);
        }
    }

    @Override
    protected void releaseMediator(final LVDOErrorCode error, Mediator mediator) {
        super.releaseMediator(error, mediator);
        // The app's failure callback is posted to the UI thread whichever thread releases the
        // mediator, and it passes a null view with the error.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBannerAdFailed(null, error);
                }
            }
        });
    }

    @Override
    protected void prepareMediator(Partner partner, Mediator mediator) {
        MediatorHelper.setBannerListener(mediator, this);
    }

    @Override
    public void onBannerLoaded(Mediator mediator, View view) {
        // Clears this mediator's in-progress mark for banners, keyed by its name. onBannerFailed
        // does the same on failure, so neither outcome leaves the mark set.
        MediationStateManager.setAdRequestInProgress(MediatorUtils.getKey(mediator), adType, false);
        onMediatorAdAvailable(mediator);
        onAdResponse(mediator, view, true);
    }

    @Override
    public void onBannerFailed(Mediator mediator, LVDOErrorCode error) {
        MediationStateManager.setAdRequestInProgress(MediatorUtils.getKey(mediator), adType, false);
        onMediatorError(mediator, error);
        onAdResponse(mediator, null, false);
    }

    @Override
    public void onBannerClicked(Mediator mediator, View view) {
        // The click event goes to the mediator that raised it, not to winningMediator.
        LVDOAdUtil.fireEvent(mediator, "cl");
        if (listener != null) {
            listener.onBannerAdClicked(view);
        }
    }

    @Override
    public void onBannerClosed(Mediator mediator, View view) {
        if (listener != null) {
            listener.onBannerAdClosed(view);
        }
    }
}
