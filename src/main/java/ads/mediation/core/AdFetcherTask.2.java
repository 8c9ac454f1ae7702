package ads.mediation.core;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MVDOMediaPlayer;
import com.elmelia.ads.lw.MVDOVastXmlParser;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches a VAST document in the background, follows wrapper URLs, and hands the merged parser to
 * the media player.
 */
public class AdFetcherTask extends AsyncTask<String, Integer, MVDOVastXmlParser> {

    private Context context;
    private MVDOMediaPlayer mediaPlayer;
    private Boolean validConfig = true;
    private boolean networkAvailable = true;
    private MVDOVastXmlParser vastParser;
    private String wrapperUrl;
    /**
     * Shared by every fetch in the chain, so tracking and error URLs from all wrappers accumulate
     * here.
     */
    private List<String> trackingUrls = new ArrayList<String>();
    private List<String> errorUrls = new ArrayList<String>();
    private List<MVDOVastXmlParser.Tracking> trackings = new ArrayList<MVDOVastXmlParser.Tracking>();
    private int wrapperCount;


    public AdFetcherTask(Context context, MVDOMediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
        wrapperCount = 0;
    }

    private MVDOVastXmlParser fetchVastXml(String wrapperURL) {

        ElmeliaLogger.d("MVDOAdFetcherTask", "MVDOAdFetcherTask.fetchAdHtml() " + wrapperURL);

        try {
            String vast = NetworkUtil.fetch(wrapperURL);
            vast = LVDOAdUtil.a(vast);

            // Error responses never reach the VAST parser. The result is then null.
            if (validateResponse(vast)) {
                vastParser = new MVDOVastXmlParser(new MVDOVastXmlParser.a_2() {
                    @Override
                    public void a(String wrapperURL) {
                        LVDOAdUtil.log("MVDOAdFetcherTask", "Wrapper URL : " + wrapperURL);
                        // Keeps the last wrapper URL reported. The field is not cleared between
                        // fetches.
                        wrapperUrl = wrapperURL;
                    }
                }, vast, trackings, trackingUrls, errorUrls);
            } else {
                vastParser = null;
            }

        } catch (SocketTimeoutException e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "SocketTimeoutException : " + e.getMessage());
        } catch (XmlPullParserException e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "XmlPullParserException : " + e.getMessage());
        } catch (IOException e) {
            vastParser = null;
            ElmeliaLogger.info("MVDOAdFetcherTask", e);
            ElmeliaLogger.e("MVDOAdFetcherTask", "IOException : " + e.getMessage());
        }

        return vastParser;
    }

    MVDOVastXmlParser fetchVastWithWrappers(String wrapperURL) {
        // Fetch Vast Xml from Url
        vastParser = fetchVastXml(wrapperURL);

        // Wrappers are followed only if the first document reported a wrapper URL.
        if (!TextUtils.isEmpty(wrapperUrl)) {
            MVDOVastXmlParser tempVastparser = vastParser;
            while (tempVastparser != null && tempVastparser.h()
                    && wrapperCount++ <= 5) {
                LVDOAdUtil.log("MVDOAdFetcherTask",
                        "Inside vastWrapperXmlParser.hasWrapper()");
                tempVastparser = fetchVastXml(wrapperUrl);

                if (tempVastparser != null) {
                    // Each follow-up parser is merged into the first one, so the root parser is
                    // always what gets returned.
                    vastParser.a(tempVastparser);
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
                // Makes onPostExecute report NETWORK_ERROR instead of a parse failure.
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
                    // A successful result reaches the player after a 100 ms delay. Failures are
                    // delivered without that delay.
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
                // Called directly because onPostExecute already runs on the main thread.
                mediaPlayer.doAfterFetchAd(null, null);
            }
            reportError(LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
        }
    }

    /**
     * Only logs the code; no listener is called here.
     */
    private void reportError(LVDOConstants.LVDOErrorCode errorCode) {
        LVDOAdUtil.log("MVDOAdFetcherTask", "callErrorListenerCallback: " + errorCode);
    }

    /**
     * Validate a response checking for the error code.
     */
    private boolean validateResponse(String xml) {
        // A lowercase substring search, so "errorcode" anywhere in the body marks the response as
        // an error. Locale.ENGLISH keeps lowercasing stable under locales such as Turkish.
        if (xml.toLowerCase(Locale.ENGLISH).contains("errorcode")) {
            LVDOAdUtil.log("MVDOAdFetcherTask", "Error in xml:validateError");
            try {
                AdErrorResponse response = AdResponseParser.parseErrorResponse(xml);
                // Code "203" means no fill, and any other value, including a missing one, means an
                // invalid request. All error paths return false.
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
