package com.elmelia.ads.lw;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.MediaController;

import java.util.Map;

/**
 * One partner's adapter in an auction. A manager hands it the request and its listener, fetchAd()
 * loads an ad of the partner's ad type, and the manager records the answer and the auction state
 * here.
 */
public abstract class Mediator {

    protected Partner mPartner;
    protected Context mContext;
    protected LVDOAdRequest mLvdoAdRequest;
    protected LVDOAdSize mAdSize;
    protected String mPlacementId;
    protected String mUuid;
    protected String mAdTag;
    protected String mTracker;
    protected Map<String, String> mSettings;
    protected Map<String, String> mExtras;
    protected boolean mTestMode;
    protected boolean mPrefetch;
    protected MediaController mMediaController;

    protected MediationBannerListener mBannerListener;
    protected MediationInterstitialListener mInterstitialListener;
    protected MediationPrerollVideoListener mPrerollVideoListener;
    protected MediationRewardVideoListener mMediationRewardVideoListener;

    private View view;
    private long responseTime;
    private LVDOConstants.AuctionState state = LVDOConstants.AuctionState.TIMEOUT;
    private boolean adReadyToShow;
    private boolean filled;
    private LVDOConstants.LVDOErrorCode errorCode;

    public Mediator(Partner partner, Context context) {
        mPartner = partner;
        mContext = context;
    }

    protected abstract void showBannerAd();

    protected abstract void showNativeAd();

    protected abstract void loadInterstitialAd();

    public abstract void showInterstitialAd();

    protected abstract void loadRewardedAd();

    protected abstract void showRewardedAd();

    protected abstract void showPushdownAd();

    public abstract void pause();

    public abstract void resume();

    protected abstract void clear();

    public abstract boolean isGDPRReady();

    /**
     * Fetches an ad of the partner's ad type. A banner slot takes the partner's banner or native
     * ad, whichever it serves.
     */
    public void fetchAd() {
        String adType = mPartner.adType;
        if ("interstitial".equals(adType)) {
            loadInterstitialAd();
        } else if ("rewarded".equals(adType)) {
            loadRewardedAd();
        } else if ("pushdown".equals(adType)) {
            showPushdownAd();
        } else {
            showBannerAd();
            showNativeAd();
        }
    }

    public void setBannerListener(MediationBannerListener listener) {
        mBannerListener = listener;
    }

    public void setInterstitialListener(MediationInterstitialListener listener) {
        mInterstitialListener = listener;
    }

    public void setPrerollVideoListener(MediationPrerollVideoListener listener) {
        mPrerollVideoListener = listener;
    }

    public void setRewardVideoListener(MediationRewardVideoListener listener) {
        mMediationRewardVideoListener = listener;
    }

    public int minSDKIntVersion() {
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public void setPrefetch(boolean prefetch) {
        mPrefetch = prefetch;
    }

    /**
     * Only banners may have several requests of one partner in progress at a time.
     */
    public boolean isConcurrentRequestAllowed(String adType) {
        return "banner".equals(adType);
    }

    public void setAdSize(LVDOAdSize adSize) {
        mAdSize = adSize;
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public void setAdRequest(LVDOAdRequest adRequest) {
        mLvdoAdRequest = adRequest;
    }

    public void setSettings(Map<String, String> settings) {
        mSettings = settings;
    }

    public void setTracker(String tracker) {
        mTracker = tracker;
    }

    public void setExtras(Map<String, String> extras) {
        mExtras = extras;
    }

    public void setAdTag(String adTag) {
        mAdTag = adTag;
    }

    public void setTestMode(boolean testMode) {
        mTestMode = testMode;
    }

    public void setMediaController(MediaController mediaController) {
        mMediaController = mediaController;
    }

    public void saveView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /**
     * The time from the auction's start to this mediator's answer, 0 while unset.
     */
    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setAuctionState(LVDOConstants.AuctionState state) {
        this.state = state;
    }

    /**
     * The tracking state; TIMEOUT until the mediator answers.
     */
    public LVDOConstants.AuctionState getAuctionState() {
        return state;
    }

    public boolean isAdReadyToShow() {
        return adReadyToShow;
    }

    public void setIsAdReadyToShow(boolean adReadyToShow) {
        this.adReadyToShow = adReadyToShow;
    }

    /**
     * Sets whether the mediator answered with an ad.
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean hasFill() {
        return filled;
    }

    public void setErrorCode(LVDOConstants.LVDOErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The bid in the auction: the partner's yield.
     */
    public float getPrice() {
        return mPartner.getYield();
    }

    /**
     * Breaks ties between equal bids, higher first.
     */
    public int getPriorityLevel() {
        return 0;
    }

    /**
     * The partner's name.
     */
    @Override
    public String toString() {
        return mPartner.getPartnerName();
    }
}
