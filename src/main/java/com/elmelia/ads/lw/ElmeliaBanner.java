package com.elmelia.ads.lw;

import ads.mediation.core.AdLoadListener;
import ads.mediation.core.AdView;

import android.content.Context;
import android.widget.FrameLayout;

import com.elmelia.ads.lw.mraid.MVDOWebView;

/**
 * The house banner: shows the fetched ad in a web view and tells the listener of clicks and of an
 * MRAID close.
 */
public class ElmeliaBanner extends FrameLayout implements AdView, MVDOWebView.Listener {

    private final AdLoadListener listener;

    public ElmeliaBanner(Context context, AdLoadListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Runs on the UI thread; the config's flag tells an MRAID ad.
     */
    public void doAfterFetchAd(LVDOAdConfig adConfig) {
        removeAllViews();
        MVDOWebView webView = new MVDOWebView(getContext(), adConfig.isMraid(), this);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.loadAd(adConfig.getAdHtml());
        setVisibility(VISIBLE);
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onBannerLoadAdClicked(this);
        }
    }

    @Override
    public void onAdClosed() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onBannerLoadAdClosed(this);
        }
    }
}
