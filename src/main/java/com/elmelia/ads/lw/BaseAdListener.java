package com.elmelia.ads.lw;

import android.view.View;

/**
 * Base of a partner SDK's native ad listener: hands the partner's answers to the manager's
 * banner listener on behalf of the mediator.
 */
class BaseAdListener {

    protected final Mediator mediator;
    protected final MediationBannerListener listener;

    BaseAdListener(Mediator mediator, Partner partner, MediationBannerListener listener) {
        this.mediator = mediator;
        this.listener = listener;
    }

    void onNativeLoaded(View view) {
        if (listener != null) {
            listener.onBannerLoaded(mediator, view);
        }
    }

    void onNativeAdFailed(View view, LVDOConstants.LVDOErrorCode error) {
        if (listener != null) {
            listener.onBannerFailed(mediator, error);
        }
    }

    void onNativeAdClicked(View view) {
        if (listener != null) {
            listener.onBannerClicked(mediator, view);
        }
    }
}
