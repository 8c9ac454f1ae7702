package ads.mediation.core;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

import com.elmelia.ads.lw.LVDOAdConfig;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Task for executing http request, which fetches the ad html as {@link LVDOAdConfig}.
 */
public class AdFetcherTask {

    private static final String TAG = "LVDOAdFetcherTask";

    private Activity activity;
    private AdView2 adView;
    private AdLoadListener listener;
    private AdPriorityListener priorityCallback;

    /**
     * Both are -1 when the response carries no price data or it cannot be parsed; isValidAd fills
     * them and onAdFetched reads them.
     */
    private int priorityLevel;
    private float price;
    /**
     * Once false, every later onAdFetched on this task reports NETWORK_ERROR; nothing here sets it
     * back to true.
     */
    private boolean networkAvailable = true;

    private Thread fetchThread;

    public AdFetcherTask(Activity activity, AdView2 adView, AdLoadListener listener,
                         AdPriorityListener cb) {
        this.activity = activity;
        this.adView = adView;
        this.listener = listener;
        this.priorityCallback = cb;
    }

    /**
     * Returns null on a timeout or any other error, which onAdFetched reports as INTERNAL_ERROR.
     */
    private LVDOAdConfig fetchAdHtml(String adUrl) {
        ElmeliaLogger.d(TAG, "LVDOAdFetcherTask.fetchAdHtml() " + adUrl);
        try {
            String html = LVDOAdUtil.a(NetworkUtil.createRequest(adUrl));
            LVDOAdConfig adConfig = new LVDOAdConfig();
            adConfig.a(html);

            if (LVDOAdUtil.isMraidAd(html)) {
                LVDOAdUtil.log(TAG, "MRAID supported Ad.");
                adConfig.a(true);
            } else {
                LVDOAdUtil.log(TAG, "MRAID unsupported Ad.");
                adConfig.a(false);
            }

            ElmeliaLogger.i(TAG, "Ad Fetch Request Successful.");
            return adConfig;
        } catch (SocketTimeoutException e) {
            ElmeliaLogger.info(TAG, e);
            ElmeliaLogger.e(TAG, "Response timed out, during fetching ad.");
            LVDOAdUtil.log(TAG, "SocketTimeoutException in AdFetcherTask");
        } catch (Exception e) {
            ElmeliaLogger.info(TAG, e);
            ElmeliaLogger.e(TAG, "Error during fetching ad.");
            LVDOAdUtil.log(TAG, "Error in AdFetcherTask: " + e.getMessage());
        }
        return null;
    }

    /**
     * Only the first argument is used; an empty array throws ArrayIndexOutOfBoundsException.
     */
    @VisibleForTesting
    LVDOAdConfig fetchAd(String... params) {

        if (NetworkUtil.isNetworkAvailable(activity)) {
            return fetchAdHtml(params[0]);
        } else {
            networkAvailable = false;
            return null;
        }
    }

    private void onAdFetched(final LVDOAdConfig adConfig) {
        if (networkAvailable) {
            // isValidAd fills priorityLevel and price, so it must run before they are passed to
            // priorityCallback.
            if (adConfig == null || !isValidAd(adConfig.a())) {
                LVDOAdUtil.log(TAG, "AdConfig retrieved null value");
                notifyFailure(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                return;
            }
            if (priorityCallback != null) {
                LVDOAdUtil.log(TAG, "Chocolate Ad Priority and price CPM : " + priorityLevel + "..." + price);
                priorityCallback.setPriorityLevel(priorityLevel);
                priorityCallback.setPrice(price);
            }
            // The banner listener hears of success before doAfterFetchAd is posted to the UI
            // thread.
            if (adView instanceof ElmeliaBanner) {
                if (listener != null) {
                    listener.onBannerLoadAdSuccess((ElmeliaBanner) adView);
                }
                LVDOAdUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ((ElmeliaBanner) adView).doAfterFetchAd(adConfig);
                    }
                });

            } else if (adView instanceof InterstitialAdView) {
                ((InterstitialAdView) adView).setAdConfig(adConfig);
                if (listener != null) {
                    listener.onInterstitialLoadAdSuccess((InterstitialAdView) adView);
                }
            }
        } else {
            LVDOAdUtil.log(TAG, "network not available");
            notifyFailure(LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
        }
    }

    private void notifyFailure(LVDOConstants.LVDOErrorCode errorCode) {
        if (listener != null) {
            if (adView instanceof ElmeliaBanner) {
                listener.onBannerLoadAdFailed((ElmeliaBanner) adView, errorCode);
            } else if (adView instanceof InterstitialAdView) {
                listener.onInterstitialLoadAdFailed((InterstitialAdView) adView, errorCode);
            }
        }
    }

    @VisibleForTesting
    boolean isValidAd(String adHtml) {
        // Discover the priority levl from Chocolate Ads only
        if (adHtml.toLowerCase(Locale.ENGLISH).contains("<prioritylevel>")
                || adHtml.toLowerCase(Locale.ENGLISH).contains("\"price\":\"{")) {
            try {
                HashMap<String, Number> priorityMap = AdResponseParser.parsePriceInfo(adHtml);
                // A missing key unboxes null and throws, and a value that is not Integer or Float
                // throws ClassCastException; both end in the catch below, leaving -1 and -1.
                priorityLevel = (Integer) priorityMap.get("PriorityLevel");
                price = (Float) priorityMap.get("Price");
            } catch (Exception e) {
                ElmeliaLogger.e(TAG, "Exception : " + e);
                priorityLevel = -1;
                price = -1;
            }
        } else {
            priorityLevel = -1;
            price = -1;
        }

        // Only an xhtml ad is valid; error code 201 maps to INVALID_REQUEST, 203 to NO_FILL, and
        // any other code or parse failure to INTERNAL_ERROR.
        if (adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type='xhtml'>")
                || adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type=\"xhtml\">")) {
            LVDOAdUtil.log(TAG, "Ad html is valid");
            return true;
        } else if (adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type='error'>")
                || adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type=\"error\">")) {
            try {
                AdErrorResponse adErrorResponse = AdResponseParser.parseError(adHtml);
                if ("201".equals(adErrorResponse.getCode())) {
                    LVDOAdUtil.log(TAG, "Ad html is not valid 201");
                    notifyFailure(LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                } else if ("203".equals(adErrorResponse.getCode())) {
                    LVDOAdUtil.log(TAG, "Ad html is not valid 203");
                    notifyFailure(LVDOConstants.LVDOErrorCode.NO_FILL);
                } else {
                    LVDOAdUtil.log(TAG, "Ad html is not valid unknown");
                    notifyFailure(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            } catch (Exception e) {
                ElmeliaLogger.info(TAG, e);
                LVDOAdUtil.log(TAG, "Ad html is not valid exception");
                notifyFailure(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            }
        } else {
            LVDOAdUtil.log(TAG, "Ad html is not valid other");
            notifyFailure(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
        }
        return false;
    }

    /**
     * Loads the ad in background.
     */
    public void load(final String... urls) {
        // The fetch runs off the calling thread and its result is posted to onAdFetched on the UI
        // thread; with a null activity no result is delivered at all.
        fetchThread = LVDOAdUtil.a(new Runnable() {

            @Override
            public void run() {

                final LVDOAdConfig adConfig = fetchAd(urls[0]);

                if (activity != null) {
                    LVDOAdUtil.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // onPostExecute
                            onAdFetched(adConfig);
                        }
                    });
                }
            }
        }, 1);
    }

    /**
     * interrupt only signals the thread; nothing here stops an onAdFetched that was already
     * posted.
     */
    public void cancel() {
        try {
            if (fetchThread != null) {
                fetchThread.interrupt();
            } else {
                ElmeliaLogger.i(TAG, "Thread thread is getting null");
            }
        } catch (Exception e) {
            ElmeliaLogger.info(TAG, e);
            ElmeliaLogger.e(TAG, "Exception : " + e.getMessage());
        }
    }
}
