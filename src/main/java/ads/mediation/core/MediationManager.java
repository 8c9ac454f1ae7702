/*
 * Runs an ad auction across partner mediators for one placement. A load method stores the context,
 * request and a size string, then ConfigFetcher fetches the placement config and reports back
 * through onResponse. processConfig then builds and configures one mediator per usable partner,
 * starts a timeout timer and calls fetchAd on each from a runnable posted with
 * LVDOAdUtil.runOnUiThread. Answers arrive through onAdResponse; the last expected answer or the
 * TimeoutTask closes the auction in performTimeoutAction, which picks the highest bid and hands it
 * to showAd. The timer thread and the callbacks share auction state, so those methods are
 * synchronized on the manager.
 */
package ads.mediation.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdRequest.COPPA;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;
import com.elmelia.ads.lw.LVDOConstants.PARTNER;
import com.elmelia.ads.lw.LVDOConstants.AuctionState;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MediationManager implements ResponseListener    {

    /**
     * Mediators that have responded to the current request.
     */
    List<Mediator> biddingMediators;

    /**
     * Mediators that were prepared and asked to fetch an ad.
     */
    private List<Mediator> mediators;
    /**
     * Implemented by the MediationManager extended classes to start their requests.
     */
    protected abstract void startRequests();

    /**
     * Implemented by the MediationManager extended classes to display the winner ad after
     * completion of the process.
     * This method is called on the UI thread.
     * @param mediator , the winning mediator
     */
    protected abstract void showAd(final Mediator mediator);

    /**
     * Implemented by the MediationManager extended classes to apply any partner-specific logic
     * before each individual partner is handed the request to fetch an ad.
     */
    protected abstract void prepareMediator(Partner partner, Mediator mediator);

    /**
     * Passed to each mediator through setTestMode in processConfig, so it must be set before the
     * config response arrives.
     */
    public boolean isTestMode;
    public boolean isBidding;
    String placementId;
    Context context;
    /**
     * Set by performTimeoutAction to the highest bidder and stays null when no mediator responded;
     * fireExpiredAd and getWinnerName read it.
     */
    public Mediator winningMediator;
    /**
     * startTime marks when the mediators are about to be asked to fetch, and response times are
     * measured from it; lastFillTime holds the time of the latest fill or error callback.
     */
    long startTime, lastFillTime;
    String adTag;
    MediaController mediaController;

    /**
     * Used as the ad-type segment of the config URL and as the key for in-progress flags,
     * concurrency checks and auction beacons.
     */
    String adType = "interstitial";
    private String excludedPartner;

    /**
     * The size segment of the config URL, chosen by the load methods; full-screen formats use
     * 768x1024 on tablets and 320x480 otherwise.
     */
    private String sizeString;
    LVDOAdSize adSize;
    LVDOAdRequest adRequest;
    private boolean isAdLoaded, isTimedOut;
    /**
     * Set by performTimeoutAction; once true, late responses and errors fire no beacons and no
     * second winner is chosen.
     */
    boolean auctionDone;
    /**
     * Number of responses that close the auction early: first the filtered partner count, then the
     * number of mediators actually asked to fetch.
     */
    int partnerCount;
    private TimeoutTask timeoutTask;
    private Timer timer;
    /**
     * Read in processConfig for each mediator, for the timeout length and for the auction beacons,
     * so setPrefetch must come before the config arrives.
     */
    private boolean prefetch;

    private float highestYield;

    MediationManager(Context context) {

        this.context = context;

        //initialize advertising ID once, when it is not known yet.
        loadAdvertisingId(context);
    }

    /**
     * Loads the advertising id using the application context.
     */
    private void loadAdvertisingId(final Context context) {

        // Skips the lookup once LVDOConstants.advertisingId is non-empty, so later managers reuse
        // the stored value.
        if(!TextUtils.isEmpty(LVDOConstants.advertisingId))
            return;

        // The lookup is handed to LVDOAdUtil.startThread, and its result goes into the static
        // LVDOConstants.advertisingId shared by every manager; any Throwable, errors included, is
        // caught and logged, so a failed lookup leaves the field as it was.
        LVDOAdUtil.startThread(new Runnable() {
            @Override
            public void run() {
                //get advertising id
                try {
                    LVDOConstants.advertisingId = LVDOAdUtil.getAdvertisingId(context.getApplicationContext());
                    ElmeliaLogger.d("MediationManager", "ADIDENTIFIER : " + LVDOConstants.advertisingId);

                } catch (Throwable e) {
                    ElmeliaLogger.d("MediationManager", "Error getting Google Play Services AD ID : " + e);
                }
            }
        });
    }

    /**
     * Releases the mediator.
     * @param mediator
     */
    protected void releaseMediator(LVDOErrorCode error, Mediator mediator) {
        // Clears the in-progress flag that processConfig set for this mediator and ad type, so a
        // later auction may ask it again; a null mediator, as passed on config failure or no fill,
        // changes no flag.
        if (mediator != null) {
            MediationStateManager.setAdRequestInProgress(MediatorUtils.getMediatorName(mediator), adType, false);
        }
    }

    /**
     * Sets up the view manager with details that are common in each type of manager
     * (Banner / Interstitial / Preroll)
     * @param context
     * @param placementId
     * @param size
     */
    private void configure(Context context, String placementId, LVDOAdSize size, LVDOAdRequest adRequest) {
        this.context = context;
        this.placementId = placementId;
        adSize = size;

        // A null request is replaced with a fresh one, so applyCoppaConfig and filterPartners have
        // a request to read.
        if (adRequest != null) {
            this.adRequest = adRequest;
        } else {
            this.adRequest = new LVDOAdRequest(context);
        }
    }

    /**
     * Configures the manager with the given size and starts the request process.
     * @param context
     * @param adRequest
     * @param size
     * @param placementId
     */
    void loadAd(Context context, LVDOAdRequest adRequest, LVDOAdSize size, String placementId) {
        //set these first before doing any processing in them....
        configure(context, placementId, size, adRequest);
        sizeString = adSize.toString();
        fetchConfig();
    }

    /**
     * Configures the manager for an interstitial and starts the request process.
     * @param context
     * @param adRequest
     * @param placementId
     */
    void loadInterstitial(Context context, LVDOAdRequest adRequest, String placementId) {
        //set these first before doing any processing in them....
        configure(context, placementId, LVDOAdSize.INTERSTITIAL, adRequest);

        // Interstitials do not use the LVDOAdSize for the URL and ask for a full-screen size that
        // matches the device: 768x1024 on a tablet, 320x480 on a phone.
        boolean isTablet = LVDOAdUtil.isTablet(context);
        ElmeliaLogger.d("MediationManager", "Tablet Loading : " + isTablet);

        if(isTablet){
            sizeString = "768x1024";
        } else {
            sizeString = "320x480";
        }

        fetchConfig();
    }

    void loadWithView(Context context, LVDOAdRequest adRequest, String placementId,
                      LVDOAdSize size, String adTag, MediaController mediaController) {
        //set these first before doing any processing in them....
        configure(context, placementId, size, adRequest);
        sizeString = adSize.toString();
        this.adTag = adTag;
        this.mediaController = mediaController;

        // Only the two full-screen sizes are swapped to match the device, so 768x1024 requested on
        // a phone becomes 320x480; any other size is sent as given.
        if(sizeString.equalsIgnoreCase("320x480") || sizeString.equalsIgnoreCase("768x1024")) {
            boolean isTablet = LVDOAdUtil.isTablet(context);
            ElmeliaLogger.d("MediationManager", "Tablet Loading : " + isTablet);
            if(isTablet){
                sizeString = "768x1024";
            } else {
                sizeString = "320x480";
            }
        }

        fetchConfig();
    }

    void loadRewardedAd(Context context, LVDOAdRequest adRequest, String placementId) {
        configure(context, placementId, LVDOAdSize.REWARDED, adRequest);

        boolean isTablet = LVDOAdUtil.isTablet(context);
        ElmeliaLogger.d("MediationManager", "Tablet Loading : " + isTablet);

        if(isTablet){
            sizeString = "768x1024";
        } else {
            sizeString = "320x480";
        }

        fetchConfig();
    }

    private void fetchConfig() {
        // onResponse acts only on events that carry ConfigFetcher.REQUEST_CODE, so this fetch's
        // result is the one that drives processConfig.
        new ConfigFetcher(this, buildConfigUrl()).start();
    }

    @VisibleForTesting
    String buildConfigUrl() {
        // Example: placement p1 with the interstitial type on a phone gives the config base URL
        // followed by /adserver/ssp/getconfig/p1/interstitial/320x480/2.5.5.1.
        return LVDOConstants.getConfigUrl(context) + "/adserver/ssp/getconfig/"
                + placementId + "/"
                + adType + "/"
                + sizeString + "/2.5.5.1";
    }

    /**
     * ResponseListener Methods
     */
    @Override
    public void onResponse(ResponseEvent event) {
        if (event.getRequestCode() == ConfigFetcher.REQUEST_CODE) {
            handleResponse(event);
        }
    }

    private void handleResponse(ResponseEvent event) {
        // Status 0 means success; a success without a MediationConfig is treated as NETWORK_ERROR,
        // and a failure passes on the event's own error code.
        if (event.getStatus() == 0) {
            //Success
            MediationConfig config = (MediationConfig) event.getData();
            if (config != null) {
                processConfig(config);
            } else {
                releaseMediator(LVDOConstants.LVDOErrorCode.NETWORK_ERROR, null);
            }
        } else {
            //Failure
            releaseMediator(event.getErrorCode(), null);
        }
    }

    /**
     * Builds the mediator list for this auction. A partner is skipped when it has no adapter, when
     * the device is below the mediator's minimum SDK, when GDPR applies and the mediator is not
     * GDPR ready, or when the mediator already has a request of this ad type running and does not
     * allow another; the rest are configured and collected.
     */
    void processConfig(MediationConfig config) {
        List<Partner> configs = getPartners(config);
        biddingMediators = new ArrayList<>();
        mediators = new ArrayList<Mediator>();

        String uuidString = config.getUuid();
        isBidding = config.isBidding();
        configs = filterPartners(configs);            //keeps only the partners named in the ad request, if any

        // Checked before any mediator is built, so an empty partner list ends the request as
        // NO_FILL at once.
        partnerCount = configs.size();
        if (partnerCount == 0) {
            releaseMediator(LVDOConstants.LVDOErrorCode.NO_FILL, null);
            return;
        }

        for (int i = 0; i < configs.size(); i++) {
            Partner partner = configs.get(i);
            Mediator mediator = MediatorHelper.createMediator(partner, context);
            if (mediator == null) {
                ElmeliaLogger.w("MediationManager", "Skipping mediation on partner: "
                        + (partner != null ? partner.getPartnerName() : "Null") + " adapter does not exist.");
                continue;
            }

            if (Build.VERSION.SDK_INT < mediator.minSDKIntVersion()) {
                ElmeliaLogger.e("MediationManager", "Skipping mediation on partner: " + MediatorUtils.getMediatorName(mediator)
                        + " min sdk not met: " + mediator.minSDKIntVersion() + " device: " + Build.VERSION.SDK_INT);
                continue;
            }

            if (GdprUtils.isGdprApplicable(context) && !mediator.isGDPRReady()) {
                ElmeliaLogger.e("MediationManager", "Skipping mediation on partner: " + MediatorUtils.getMediatorName(mediator)
                        + " is not GDPR compliant. ");
                continue;
            }


            partner.setAdType(adType);
            mediator.setPrefetch(prefetch);

            // Skip the mediator if it already has a request of this type in progress
            // and does not allow concurrent requests.
            if (MediationStateManager.isAdRequestInProgress(MediatorUtils.getMediatorName(mediator), adType)) {
                // When concurrency is allowed, the flag is already true and is left as it is.
                if (!mediator.isConcurrentRequestAllowed(adType)) {
                    ElmeliaLogger.e("MediationManager", "Concurrent request of this type not allowed by this mediator: "
                            + MediatorUtils.getMediatorName(mediator) + " " + adType);
                    continue;
                }
            } else {
                // Mark the request of this mediator and ad type as in progress.
                MediationStateManager.setAdRequestInProgress(MediatorUtils.getMediatorName(mediator), adType, true);
            }

            // prepareMediator runs before the shared setters below, and all of them are applied
            // before fetchAd is called.
            prepareMediator(partner, mediator);
            //setting data before hand so these can be used in the mediator if needed
            mediator.setAdSize(adSize);
            mediator.setPlacementId(placementId);
            mediator.setUuid(uuidString);
            mediator.setAdRequest(adRequest);
            mediator.setSettings(config.getMediatorSettings());
            mediator.setTracker(config.getTracker());
            mediator.setExtras(config.getMediatorExtras());
            mediator.setAdTag(adTag);
            mediator.setTestMode(isTestMode);
            mediator.setMediaController(mediaController);

            mediators.add(mediator);

            if(partner.getYield() > highestYield) {
                highestYield = partner.getYield();
            }
        }

        // The checks above may have skipped every partner, and that case also ends as NO_FILL.
        if (mediators.isEmpty()) {
            releaseMediator(LVDOErrorCode.NO_FILL, null);
            return;
        }

        ElmeliaLogger.d("medlogs", "Highest Yield : " + highestYield);

        // Reset to the number actually asked to fetch, so onAdResponse can close the auction
        // early. For example, 4 partners with 1 skipped for its SDK level leave 3, and the third
        // response closes the auction.
        partnerCount = mediators.size();
        MediatorUtils.sortMediators(mediators);
        // A copy for the UI-thread runnable, so the runnable iterates this run's sorted list even
        // if the mediators field is reassigned later.
        final List<Mediator> readyMediators = new ArrayList<>(mediators);

        // Runs before the fetch runnable is posted, so the shared adRequest carries its COPPA
        // setting before any mediator is asked to fetch.
        applyCoppaConfig(config);

        ElmeliaLogger.d("testlogs","Time Taken For Yield Optimization And Initialization Of Parallel Request for mediators");

        ElmeliaLogger.d("trklogs", "START TIMER");
        //set time for timertask
        startTime = System.currentTimeMillis();
        // Each auction gets a new Timer and TimeoutTask, which wait 36000 ms when prefetching and
        // 5000 ms otherwise before closing the auction with whatever responses have come in.
        timer = new Timer();
        timeoutTask = new TimeoutTask();

        // Prefetch requests get a longer timeout
        timer.schedule(timeoutTask, prefetch ? 36000L : 5000);

        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < readyMediators.size(); i++ ) {
                    // Each fetchAd call is wrapped on its own, so one mediator that throws does
                    // not stop the mediators after it from being asked.
                    try {
                        Mediator mediator = readyMediators.get(i);
                        ElmeliaLogger.d("medlogs", "Requesting to.." + mediator);
                        mediator.fetchAd();
                    } catch (Exception e) {
                        ElmeliaLogger.e("MediationManager", "mediator.fetchAd() ", e);
                    }
                }
            }
        });

    }

    /**
     * Reads the COPPA setting from the config response and sets it into the ad request
     * object, unless the request already has one.
     *
     * @param config
     */
    private void applyCoppaConfig(MediationConfig config) {
        // Example: a config value of False in any letter case, or an empty value, disables COPPA,
        // and any other text such as true enables it; a request that already has a COPPA value
        // keeps it.
        String coppa = config.getCoppa();
        Log.v("MediationManager", "Coppa is..." + coppa);
        if (TextUtils.isEmpty(adRequest.getCOPPAConfig())) {
            if (TextUtils.isEmpty(coppa) || coppa.equalsIgnoreCase("False")) {
                adRequest.setCOPPAConfig(COPPA.DISABLE);
            } else {
                adRequest.setCOPPAConfig(COPPA.ENABLE);
            }
        }
    }

    @VisibleForTesting
    List<Partner> filterPartners(List<Partner> configs) {

        if (adRequest == null
                || adRequest.getPartnerNames() == null
                || adRequest.getPartnerNames().size() <= 0) {
            return configs;
        }

        // Example: request names A and B against config partners A, C, B leave A, B; if ALL
        // appears anywhere among the names, the list comes back untouched.
        Set<String> whiteList = new HashSet<>();
        for (int i = 0; i < adRequest.getPartnerNames().size(); i++) {
            LVDOConstants.PARTNER partner = adRequest.getPartnerNames().get(i);

            if (partner.toString().equals(PARTNER.ALL.toString())) {
                return configs;
            }
            whiteList.add(partner.toString());
        }

        // Removes entries in place from the list passed in, walking from the end so that each
        // removal does not shift the indexes still to be checked.
        for (int i = configs.size() - 1; whiteList != null && i >= 0; i--) {
            if (!whiteList.contains(configs.get(i).getPartnerName())) {
                configs.remove(i);
            }
        }
        return configs;
    }

    /***
     * Synchronized to avoid race conditions between mediator responses and the timeout.
     *
     * @param mediator
     * @param view
     * @param isReadyToShow
     */
    synchronized void onAdResponse(Mediator mediator, View view, boolean isReadyToShow) {
        if (view != null) {
            mediator.saveView(view);
        }
        // Every responder is recorded, filled or not, and a response after the auction closed is
        // still added but changes nothing. For example, with partnerCount 3 the third response
        // cancels the timeout and closes the auction at once.
        biddingMediators.add(mediator);
        ElmeliaLogger.v("MediationManager", "Response Received for AdMediator is..." + mediator);
        ElmeliaLogger.v("MediationManager", "Size of BiddingMediator is..." + biddingMediators.size());
        ElmeliaLogger.v("MediationManager", "Size of AdMediator is..." + mediators.size() + " SUCCESS : " + isReadyToShow);

        if (!isAdLoaded && !auctionDone) {
            if (biddingMediators.size() == partnerCount) {
                //all mediators have responded
                timeoutTask.cancel();
                performTimeoutAction();
            } else
                ElmeliaLogger.d("trklogs", "Waiting for highest bidder to come...");

        }
    }


    private synchronized void performTimeoutAction() {

        ElmeliaLogger.d("trklogs", "PerformActionOnTimeOut : Value of isAdLoaded..." + isAdLoaded + " and isTimedOut..." + isTimedOut);
        ElmeliaLogger.v("trklogs", "PerformActionOnTimeOut : Size of AdMediator..." + (mediators != null ? mediators.size() : 0)
                + " and BiddingMediator..." + (biddingMediators != null ? biddingMediators.size() : 0));

        // Reached from both the timer thread and the last response; the auctionDone check, made
        // under the manager's lock, lets only the first caller close the auction.
        if (auctionDone) {
            return;
        }
        auctionDone = true;
        // Ends the timer's thread, whether the last response or the timeout got here first.
        if (timer != null) {
            timer.cancel();
        }

        // no winner yet: pick the highest bid among the responders
        if (!isAdLoaded) {
            // Only mediators that responded can win; when none did, or selectHighestBid gives
            // null, the request ends as NO_FILL.
            if (!biddingMediators.isEmpty()) {
                winningMediator = MediatorUtils.selectHighestBid(biddingMediators);
                if (winningMediator != null) {
                    fireWin(winningMediator);
                } else {
                    releaseMediator(LVDOErrorCode.NO_FILL, null);
                }
            } else {
                releaseMediator(LVDOErrorCode.NO_FILL, null);
            }
        }

        ElmeliaLogger.d("trklogs", "PerformActionOnAuctionDone FIRING FINAL TRACKING FOR : " + "ALL");

        long diff = (System.currentTimeMillis() - startTime);

        // Mediators that never called back still have response time 0 and get the full elapsed
        // time; for example, with startTime 1000 and the close at 6000 they record 5000 ms.
        for (int i = 0; mediators != null && i < mediators.size(); i++) {
            //record the elapsed time for mediators that have none yet
            if (mediators.get(i).getResponseTime() == 0) {
                mediators.get(i).setResponseTime(diff);
            }
        }

        // Beacons go out for every mediator that was asked, not only for the responders.
        LVDOAdUtil.fireAuctionBeacons(mediators, prefetch, adType);
    }


    private synchronized void fireWin(final Mediator mediator) {
        // Marks the ad as loaded and the mediator as WON and ready before showAd, which is posted
        // to the UI thread as its contract requires.
        isAdLoaded = true;

        if (mediator != null) {
            ElmeliaLogger.d("trklogs", "FIRING WIN FOR : " + mediator);
            mediator.setAuctionState(AuctionState.WON);
            LVDOAdUtil.fireBeacon(LVDOAdUtil.getStateBeacon(mediator, AuctionState.WON));
            mediator.setIsAdReadyToShow(true);
        }

        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediator != null) {
                    showAd(mediator);
                    ElmeliaLogger.d("testlogs","Time Taken To Show Ad On Device");
                    ElmeliaLogger.d("medlogs", "Winner is : " + String.valueOf(mediator));
                } else {
                    releaseMediator(LVDOErrorCode.NO_FILL, null);
                }

            }
        });
    }

    private List<Partner> getPartners(MediationConfig config) {
        // Removes only the first partner whose name equals excludedPartner, taking it from the
        // list that config.getPartners() returns.
        if (excludedPartner == null || excludedPartner == "") {
            return config.getPartners();
        }
        List<Partner> partners = config.getPartners();
        for (int i = 0; i < partners.size(); i++) {
            if (partners.get(i).getPartnerName().equals(excludedPartner)) {
                partners.remove(i);
                break;
            }
        }
        return partners;
    }

    //Mediation Callback Listeners
    synchronized void onMediatorAdAvailable(Mediator mediator) {
        // Records a fill and its time since startTime, for example 1200 ms for a fill at 2200 when
        // startTime was 1000; the AD_AVAILABLE beacon fires only while the auction is still open.
        mediator.setFilled(true);
        lastFillTime = System.currentTimeMillis();
        mediator.setResponseTime(lastFillTime - startTime);

        if (!auctionDone) {
            ElmeliaLogger.d("trklogs", " FIRING SI FOR : " + mediator);
            mediator.setAuctionState(AuctionState.AD_AVAILABLE);
            LVDOAdUtil.fireBeacon(LVDOAdUtil.getStateBeacon(mediator, AuctionState.AD_AVAILABLE));
        }
    }

    synchronized void onMediatorError(Mediator mediator, LVDOErrorCode errorCode) {
        mediator.setFilled(false);
        mediator.setErrorCode(errorCode);
        lastFillTime = System.currentTimeMillis();
        mediator.setResponseTime(lastFillTime - startTime);

        // The beacon fires only while the auction is open and the mediator's state is still
        // TIMEOUT; an error code that maps to TIMEOUT is recorded as RESPONSE_EMPTY, and any other
        // mapped state is recorded as it is.
        if (!auctionDone && mediator.getAuctionState() == AuctionState.TIMEOUT) {
            ElmeliaLogger.d("trklogs", "FIRING UI FOR : " + mediator);

            // calculate impression state
            AuctionState impressionState = LVDOAdUtil.toAuctionState(errorCode);
            mediator.setAuctionState((impressionState == AuctionState.TIMEOUT) ? AuctionState.RESPONSE_EMPTY : impressionState);

            LVDOAdUtil.fireBeacon(LVDOAdUtil.getStateBeacon(mediator, mediator.getAuctionState()));
        }
    }

    /**
     * Runs on the Timer's own thread; performTimeoutAction is synchronized on the manager, so it
     * cannot interleave with onAdResponse.
     */
    class TimeoutTask extends TimerTask {

        private TimeoutTask() {}

        @Override
        public void run() {
            ElmeliaLogger.d("trklogs", "TIMEOUT OCCURRED");
            isTimedOut = true;
            performTimeoutAction();
        }
    }

    public void setExcludedPartner(String partner) {
        // An attempt to exclude PARTNER.CHOCOLATE is ignored and keeps the earlier value; any
        // other name, or null, replaces it.
        if (partner != null && partner.equals(PARTNER.CHOCOLATE.toString())) {
            return;
        }
        this.excludedPartner = partner;
    }

    public void fireExpiredAd() {
        if (winningMediator != null) {
            LVDOAdUtil.fireEvent(winningMediator, "attempt_to_start_expired_ad");
        }
    }

    public String getWinnerName() {
        return MediatorUtils.getMediatorName(winningMediator);
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    boolean isPrefetch() {
        return prefetch;
    }
}
