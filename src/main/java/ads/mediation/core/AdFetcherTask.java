/*
 * Fetches ads in one of two modes, chosen by the constructor. load() runs an HTTP request on a
 * worker thread, classifies the returned markup and reports banner or interstitial results to an
 * AdLoadListener on the UI thread. The AsyncTask path fetches a VAST document, follows wrapper
 * URLs and merges each follow-up into the first parser, then hands the result to the media player.
 * The load path shares priorityLevel, price and networkAvailable between fetchAd, isValidAd and
 * onAdFetched. The VAST path shares wrapperUrl and the tracking and error lists across every
 * parser it builds.
 */
package ads.mediation.core;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOAdConfig;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.ElmeliaLogger;
import com.elmelia.ads.lw.MVDOMediaPlayer;
import com.elmelia.ads.lw.MVDOVastXmlParser;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Task for executing http request, which fetches the ad html as {@link LVDOAdConfig} (load), or
 * fetches a VAST document in the background, follows wrapper URLs, and hands the merged parser to
 * the media player (execute).
 */
public class AdFetcherTask extends AsyncTask<String, Integer, MVDOVastXmlParser> {

    private static final String TAG = "LVDOAdFetcherTask";

    private Activity activity;
    private AdView adView;
    private AdLoadListener listener;
    private AdPriorityListener priorityCallback;

    /**
     * Set by isValidAd from the response. It is -1 when the markup has no priority data or parsing
     * fails, and it is passed to priorityCallback on success.
     */
    private int priorityLevel;
    private float price;
    /**
     * Cleared by fetchAd or doInBackground when the device is offline. The result step then
     * reports NETWORK_ERROR instead of treating the null result as a bad ad.
     */
    private boolean networkAvailable = true;

    /**
     * Worker thread started by load; cancel interrupts it.
     */
    private Thread fetchThread;

    private Context context;
    private MVDOMediaPlayer mediaPlayer;
    private Boolean validConfig = true;
    private MVDOVastXmlParser vastParser;
    /**
     * Last wrapper URL reported by any parser's listener; fetchVastWithWrappers reads it to choose
     * the next document to fetch.
     */
    private String wrapperUrl;
    /**
     * These three lists are handed to every parser built by fetchVastXml, so each document in a
     * wrapper chain works on the same list instances.
     */
    private List<String> trackingUrls = new ArrayList<String>();
    private List<String> errorUrls = new ArrayList<String>();
    private List<MVDOVastXmlParser.Tracking> trackings = new ArrayList<MVDOVastXmlParser.Tracking>();
    /**
     * Counts wrapper fetches for the whole task, not per document.
     */
    private int wrapperCount;

    /**
     * Constructor for the load path; the VAST fields stay null. activity must be non-null for any
     * result to be delivered.
     */
    public AdFetcherTask(Activity activity, AdView adView, AdLoadListener listener,
                         AdPriorityListener cb) {
        this.activity = activity;
        this.adView = adView;
        this.listener = listener;
        this.priorityCallback = cb;
    }

    /**
     * Constructor for the execute path; activity, adView and listener stay null. A failure
     * therefore reaches the media player only as a null parser.
     */
    public AdFetcherTask(Context context, MVDOMediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
        wrapperCount = 0;
    }

    /**
     * Runs the request and wraps the body in an LVDOAdConfig, flagged as MRAID when LVDOAdUtil
     * detects it. Any exception, timeout or otherwise, is logged and becomes null, which
     * onAdFetched reports as INTERNAL_ERROR.
     */
    private LVDOAdConfig fetchAdHtml(String adUrl) {
        ElmeliaLogger.d(TAG, "LVDOAdFetcherTask.fetchAdHtml() " + adUrl);
        try {
            String html = LVDOAdUtil.runRequest(NetworkUtil.createRequest(adUrl));
            LVDOAdConfig adConfig = new LVDOAdConfig();
            adConfig.setAdHtml(html);

            if (LVDOAdUtil.isMraidAd(html)) {
                LVDOAdUtil.log(TAG, "MRAID supported Ad.");
                adConfig.setMraid(true);
            } else {
                LVDOAdUtil.log(TAG, "MRAID unsupported Ad.");
                adConfig.setMraid(false);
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
     * Only params[0] is used. When offline it returns null and clears networkAvailable, which
     * onAdFetched checks before looking at the config.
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

    /**
     * Runs on the UI thread, posted by load. isValidAd must run before the priority callback,
     * because isValidAd is what fills priorityLevel and price. For a banner, the listener hears
     * success before doAfterFetchAd is posted. For an interstitial, the config is set on the view
     * before the listener is told. A view of any other type gets no callback.
     */
    private void onAdFetched(final LVDOAdConfig adConfig) {
        if (networkAvailable) {
            if (adConfig == null) {
                LVDOAdUtil.log(TAG, "AdConfig retrieved null value");
                notifyFailure(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                return;
            }
            if (!isValidAd(adConfig.getAdHtml())) {
                // isValidAd has already reported the failure with its mapped code.
                return;
            }
            if (priorityCallback != null) {
                LVDOAdUtil.log(TAG, "Chocolate Ad Priority and price CPM : " + priorityLevel + "..." + price);
                priorityCallback.setPriorityLevel(priorityLevel);
                priorityCallback.setPrice(price);
            }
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

    /**
     * Picks the banner or interstitial failure callback from adView's runtime type. With no
     * listener, or a view of another type, nothing is reported.
     */
    private void notifyFailure(LVDOConstants.LVDOErrorCode errorCode) {
        if (listener != null) {
            if (adView instanceof ElmeliaBanner) {
                listener.onBannerLoadAdFailed((ElmeliaBanner) adView, errorCode);
            } else if (adView instanceof InterstitialAdView) {
                listener.onInterstitialLoadAdFailed((InterstitialAdView) adView, errorCode);
            }
        }
    }

    /**
     * Besides returning a value, it sets priorityLevel and price, and for every false result it
     * has already sent a failure to the listener. Tags are matched case-insensitively. Example:
     * "<Ad type='error'>" with code 203 gives NO_FILL and 201 gives INVALID_REQUEST; any other
     * code or a parse failure gives INTERNAL_ERROR. Markup with neither an xhtml tag nor an error
     * tag also gives INTERNAL_ERROR.
     */
    @VisibleForTesting
    boolean isValidAd(String adHtml) {
        // Discover the priority levl from Chocolate Ads only
        if (adHtml.toLowerCase(Locale.ENGLISH).contains("<prioritylevel>")
                || adHtml.toLowerCase(Locale.ENGLISH).contains("\"price\":\"{")) {
            // Any exception here, including a failed cast when the parsed values are not an
            // Integer and a Float, resets both values to -1.
            try {
                HashMap<String, Number> priorityMap = AdResponseParser.parsePriorityAndPrice(adHtml);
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

        if (adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type='xhtml'>")
                || adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type=\"xhtml\">")) {
            LVDOAdUtil.log(TAG, "Ad html is valid");
            return true;
        } else if (adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type='error'>")
                || adHtml.toLowerCase(Locale.ENGLISH).contains("<ad type=\"error\">")) {
            try {
                AdErrorResponse adErrorResponse = AdResponseParser.parseErrorResponse(adHtml);
                if ("201".equals(adErrorResponse.getErrorCode())) {
                    LVDOAdUtil.log(TAG, "Ad html is not valid 201");
                    notifyFailure(LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                } else if ("203".equals(adErrorResponse.getErrorCode())) {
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
        // The fetch runs off the UI thread and only the result handling is posted back. If
        // activity is null, the result is dropped and no callback fires.
        fetchThread = LVDOAdUtil.startThread(new Runnable() {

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
     * Interrupts the thread started by load; before load has run it only logs. It has no effect on
     * the AsyncTask path.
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

    /**
     * Fetches and trims one document. A response containing an error code, or a timeout, parse
     * failure or I/O failure, yields null. Each new parser reports its wrapper URL into the
     * wrapperUrl field instead of returning it.
     */
    private MVDOVastXmlParser fetchVastXml(String wrapperURL) {

        ElmeliaLogger.d("MVDOAdFetcherTask", "MVDOAdFetcherTask.fetchAdHtml() " + wrapperURL);
        // A local, so a follow-up fetch never replaces the root parser held in vastParser.
        MVDOVastXmlParser parser;

        try {
            String vast = NetworkUtil.fetch(wrapperURL);
            vast = LVDOAdUtil.trimVast(vast);

            if (validateResponse(vast)) {
                parser = new MVDOVastXmlParser(new MVDOVastXmlParser.WrapperListener() {
                    @Override
                    public void onWrapperUrl(String wrapperURL) {
                        LVDOAdUtil.log("MVDOAdFetcherTask", "Wrapper URL : " + wrapperURL);
                        wrapperUrl = wrapperURL;
                    }
                }, vast, trackings, trackingUrls, errorUrls);
            } else {
                parser = null;
            }

        } catch (SocketTimeoutException e) {
            parser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "SocketTimeoutException : " + e.getMessage());
        } catch (XmlPullParserException e) {
            parser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "XmlPullParserException : " + e.getMessage());
        } catch (IOException e) {
            parser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "IOException : " + e.getMessage());
        }

        return parser;
    }

    /**
     * Fetches the root document, then, while the latest parser is a wrapper, fetches wrapperUrl
     * and merges each non-null result into the root. Example: root (wrapper) to A (wrapper) to B
     * (inline) takes two follow-ups, both merged into the root. A null fetch ends the loop. With
     * no wrapper URL reported, the root, possibly null, is returned as is.
     */
    MVDOVastXmlParser fetchVastWithWrappers(String wrapperURL) {
        // Fetch Vast Xml from Url
        vastParser = fetchVastXml(wrapperURL);

        if (!TextUtils.isEmpty(wrapperUrl)) {
            MVDOVastXmlParser tempVastparser = vastParser;
            // At most five wrapper URLs are followed.
            while (tempVastparser != null && tempVastparser.isWrapper()
                    && wrapperCount++ < 5) {
                LVDOAdUtil.log("MVDOAdFetcherTask",
                        "Inside vastWrapperXmlParser.hasWrapper()");
                tempVastparser = fetchVastXml(wrapperUrl);

                if (tempVastparser != null) {
                    vastParser.merge(tempVastparser);
                }
            }
        }
        return vastParser;
    }

    @Override
    protected MVDOVastXmlParser doInBackground(String... params) {
        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                return fetchVastWithWrappers(params[0]);
            } else {
                networkAvailable = false;
                vastParser = null;
                ElmeliaLogger.e("MVDOAdFetcherTask", "isNetworkAvailable : false");
            }
        } catch (Exception e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "MVDOAdFetcherException : " + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPostExecute(final MVDOVastXmlParser result) {
        super.onPostExecute(result);
        if (networkAvailable) {
            if (result != null) {
                if (mediaPlayer != null) {
                    LVDOAdUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.doAfterFetchAd(result, null);
                        }
                    }, 100L);
                }
            } else {
                LVDOAdUtil.log("MVDOAdFetcherTask", "AdConfig Retrieved Null Value");
                if (mediaPlayer != null) {
                    LVDOAdUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.doAfterFetchAd(null, null);
                        }
                    });
                }
                if (!validConfig) {
                    reportError(LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
                } else {
                    reportError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        } else {
            LVDOAdUtil.log("MVDOAdFetcherTask", "Network Not Available");
            if (mediaPlayer != null) {
                mediaPlayer.doAfterFetchAd(null, null);
            }
            reportError(LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
        }
    }

    /**
     * Only logs the code; no listener is called on the VAST path.
     */
    private void reportError(LVDOConstants.LVDOErrorCode errorCode) {
        LVDOAdUtil.log("MVDOAdFetcherTask", "callErrorListenerCallback: " + errorCode);
    }

    /**
     * Validate a response checking for the error code.
     */
    private boolean validateResponse(String xml) {
        // Any "errorcode" text, in any case, rejects the document. Code 203 maps to NO_FILL, other
        // codes to INVALID_REQUEST, and a parse failure to INTERNAL_ERROR, all of them only
        // logged.
        if (xml.toLowerCase(Locale.ENGLISH).contains("errorcode")) {
            LVDOAdUtil.log("MVDOAdFetcherTask", "Error in xml:validateError");
            try {
                AdErrorResponse response = AdResponseParser.parseErrorResponse(xml);
                if ("203".equals(response.getErrorCode())) {
                    reportError(LVDOConstants.LVDOErrorCode.NO_FILL);
                } else {
                    reportError(LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                }
            } catch (Exception e) {
                ElmeliaLogger.info("MVDOAdFetcherTask", e);
                reportError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            }
            return false;
        }
        return true;
    }

    public boolean isValidConfig() {
        return validConfig;
    }
}
