/*
 * Holds an MVDOWebView by passing it unchanged to WebViewHolder; it adds no members.
 */
package ads.mediation.core;

import com.elmelia.ads.lw.mraid.MVDOWebView;

public class MraidWebViewHolder extends WebViewHolder {

    public MraidWebViewHolder(MVDOWebView webView) {
        super(webView);
    }

}
