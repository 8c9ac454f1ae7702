package com.elmelia.ads.lw;

import android.view.View;

/**
 * How a mediator reports its banner (or native) ad to the banner manager.
 */
public interface MediationBannerListener {

    void onBannerLoaded(Mediator mediator, View view);

    void onBannerFailed(Mediator mediator, LVDOConstants.LVDOErrorCode error);

    void onBannerClicked(Mediator mediator, View view);

    void onBannerClosed(Mediator mediator, View view);
}
