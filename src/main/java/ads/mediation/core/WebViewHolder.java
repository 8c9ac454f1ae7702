/*
 * Keeps one MVDOWebView reference, set at construction, final, and returned as is by getWebView.
 */
package ads.mediation.core;

import com.elmelia.ads.lw.mraid.MVDOWebView;

class WebViewHolder {

    private final MVDOWebView webView;

    WebViewHolder(MVDOWebView webView) {
        this.webView = webView;
    }

    public MVDOWebView getWebView(){
        return webView;
    }

}
