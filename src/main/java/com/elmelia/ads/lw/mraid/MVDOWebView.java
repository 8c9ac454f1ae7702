/*
 * Renders ad markup in a WebView with JavaScript enabled, and turns every navigation the page
 * starts into a browser launch plus a click report to the listener. loadAd pulls the markup out of
 * the XML ad response with markupOf and, for MRAID ads, puts the mraid script in front of it. That
 * script calls the MVDOBridge interface registered in the constructor. Its calls arrive on the
 * WebView's bridge thread, so each one is posted back to the view's thread before it opens a link
 * or reports a close.
 */
package com.elmelia.ads.lw.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Xml;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmelia.ads.lw.ElmeliaLogger;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Shows a house ad's markup. A link the ad opens goes to the browser and counts as a click; an
 * MRAID ad also gets a small mraid object (open, close, state, ready event).
 */
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public class MVDOWebView extends WebView {

    public interface Listener {
        void onAdClicked();

        void onAdClosed();
    }

    // Prepended to the markup, so window.mraid exists before the ad's own scripts run. Only the
    // ready event is supported, and it fires through setTimeout so the handler runs after the
    // registering script returns. Other events are ignored, and the version and state are fixed
    // values.
    private static final String MRAID_BRIDGE = "<script>window.mraid={"
            + "getVersion:function(){return '2.0';},getState:function(){return 'default';},"
            + "isViewable:function(){return true;},removeEventListener:function(){},"
            + "addEventListener:function(e,f){if(e==='ready'){setTimeout(f,0);}},"
            + "open:function(u){MVDOBridge.open(u);},close:function(){MVDOBridge.close();}};"
            + "</script>";

    private final boolean mraid;
    private final Listener listener;

    public MVDOWebView(Context context, boolean mraid, Listener listener) {
        super(context);
        this.mraid = mraid;
        this.listener = listener;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView on the ad. The link is handed to open instead,
                // so each navigation also counts as a click.
                open(url);
                return true;
            }
        });
        if (mraid) {
            // Registered only for MRAID ads, under the name that MRAID_BRIDGE calls.
            addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void open(final String url) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            MVDOWebView.this.open(url);
                        }
                    });
                }

                @JavascriptInterface
                public void close() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (MVDOWebView.this.listener != null) {
                                MVDOWebView.this.listener.onAdClosed();
                            }
                        }
                    });
                }
            }, "MVDOBridge");
        }
    }

    /**
     * Loads the ad markup of an ad response (the text inside its ad element).
     */
    public void loadAd(String response) {
        String html = markupOf(response);
        if (mraid) {
            html = MRAID_BRIDGE + html;
        }
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void open(String url) {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ElmeliaLogger.e("MVDOWebView", "Cannot open " + url, e);
        }
        // Reached even when no activity could open the URL, so a failed open still reports a
        // click.
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * The text (or CDATA) directly inside the response's root element; the whole response when it
     * is not XML.
     */
    private static String markupOf(String response) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(response));
            StringBuilder markup = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                // Depth 1 keeps only the text sitting directly in the root element, and text
                // inside nested elements is skipped. CDATA also arrives as TEXT here, so
                // <ad><![CDATA[<b>x</b>]]></ad> yields <b>x</b>.
                if (event == XmlPullParser.TEXT && parser.getDepth() == 1) {
                    markup.append(parser.getText());
                }
            }
            return markup.toString().trim();
        } catch (Exception e) {
            // Any parse failure, such as HTML that is not well-formed XML, falls back to the raw
            // response unchanged.
            return response;
        }
    }
}
