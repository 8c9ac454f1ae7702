package com.elmelia.ads.lw;

import android.view.View;

/**
 * The app's listener of one banner load; every method is called on the UI thread.
 */
public interface LVDOBannerAdListener {

    void onBannerAdLoaded(View view);

    void onBannerAdFailed(View view, LVDOConstants.LVDOErrorCode error);

    void onBannerAdClicked(View view);

    void onBannerAdClosed(View view);
}
