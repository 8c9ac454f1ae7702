/*
 * Implements the house partner as a mediator. A banner or interstitial load builds an ad URL from
 * the partner's ad unit, account id, size, extras and request, then starts an AdFetcherTask that
 * fills the given ad view. The task reports back through this object in two ways. As
 * AdPriorityListener it sets the bid price and priority that the response carries. As
 * AdLoadListener it reports load, click, close and show events, which are forwarded to the banner
 * or interstitial mediation listener with this mediator as the source. loadInterstitialAd must run
 * before showInterstitialAd, since only it creates the interstitial view.
 */
package ads.mediation.core;

import android.app.Activity;
import android.content.Context;

import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;

import org.json.JSONObject;

/**
 * The house partner's adapter: fetches its banner or interstitial from the ad server with
 * AdFetcherTask, at the URL that AdUrlBuilder makes, and bids the price the ad carries (else the
 * partner's yield) at the priority level it carries.
 */
class ChocolateMediator extends Mediator implements AdLoadListener, AdPriorityListener {

    private AdFetcherTask task;
    private InterstitialAdView interstitialView;
    private int priorityLevel;
    /**
     * -1 until the ad response sets a price; getPrice treats any value not above 0 as no price.
     */
    private float price = -1;

    ChocolateMediator(Partner partner, Context context) {
        super(partner, context);
    }

    /**
     * The ad server's house ad of the partner's ad unit; the account id is the key (ak), the
     * extras the targeting.
     */
    private void fetch(AdView adView) {
        // The bracketed placeholders are filled in by AdUrlBuilder.build.
        String template = LVDOConstants.getConfigUrl(mContext) + "/ad/" + mPartner.getAdUnitId()
                + "?ak=[vdo_ak]&adtype=[vdo_adtype]&size=[vdo_adSize]&format=[vdo_adFormat]"
                + "&di=[vdo_di]&target=[vdo_target_params]";
        // Extras go to the server as a JSON object, "{}" when there are none.
        String ops = mExtras == null ? "{}" : new JSONObject(mExtras).toString();
        // The context must be an Activity, or this cast throws ClassCastException.
        task = new AdFetcherTask((Activity) mContext, adView, this, this);
        task.load(AdUrlBuilder.build(template, mPartner.getAccountId(), mContext, mAdSize, ops, mLvdoAdRequest));
    }

    @Override
    protected void showBannerAd() {
        fetch(new ElmeliaBanner(mContext, this));
    }

    @Override
    protected void showNativeAd() {
    }

    @Override
    protected void loadInterstitialAd() {
        interstitialView = new InterstitialAdView(mContext, this);
        fetch(interstitialView);
    }

    @Override
    public void showInterstitialAd() {
        interstitialView.show();
    }

    @Override
    protected void loadRewardedAd() {
    }

    @Override
    protected void showRewardedAd() {
    }

    @Override
    protected void showPushdownAd() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    protected void clear() {
        // task is null until the first fetch; clear cancels only the latest task, since each fetch
        // replaces it.
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public boolean isGDPRReady() {
        return true;
    }

    @Override
    public float getPrice() {
        // Example: a response with price 2.5 bids 2.5. A response without a price sets -1, and a
        // price of 0 also falls back, so in both cases the inherited price from super is bid.
        return price > 0 ? price : super.getPrice();
    }

    @Override
    public int getPriorityLevel() {
        // 0 until the response sets it; MediatorUtils breaks equal bids by this level, higher
        // first.
        return priorityLevel;
    }

    @Override
    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    @Override
    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public void onBannerLoadAdSuccess(ElmeliaBanner adView) {
        mBannerListener.onBannerLoaded(this, adView);
    }

    @Override
    public void onBannerLoadAdFailed(ElmeliaBanner adView, LVDOErrorCode errorCode) {
        mBannerListener.onBannerFailed(this, errorCode);
    }

    @Override
    public void onBannerLoadAdClicked(ElmeliaBanner adView) {
        mBannerListener.onBannerClicked(this, adView);
    }

    @Override
    public void onBannerLoadAdClosed(ElmeliaBanner adView) {
        mBannerListener.onBannerClosed(this, adView);
    }

    @Override
    public void onInterstitialLoadAdSuccess(InterstitialAdView adView) {
        mInterstitialListener.onInterstitialLoaded(this, adView);
    }

    @Override
    public void onInterstitialLoadAdFailed(InterstitialAdView adView, LVDOErrorCode errorCode) {
        mInterstitialListener.onInterstitialFailed(this, adView, errorCode);
    }

    @Override
    public void onInterstitialLoadAdClicked(InterstitialAdView adView) {
        mInterstitialListener.onInterstitialClicked(this, adView);
    }

    @Override
    public void onInterstitialAdDismissed(InterstitialAdView adView) {
        mInterstitialListener.onInterstitialDismissed(this, adView);
    }

    @Override
    public void onInterstitialAdShown(InterstitialAdView adView) {
        mInterstitialListener.onInterstitialShown(this, adView);
    }
}
