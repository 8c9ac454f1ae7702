// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiNative: load() answers on the main thread
// after a short delay, like a network round trip, with a plain placeholder ad (a solid block as
// the primary view) or NO_FILL when InMobiSdk.setNoFill(true) was called.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiNative {

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);
        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);
        void onAdImpressed(InMobiNative ad);
        void onAdClicked(InMobiNative ad);
        void onUserWillLeaveApplication(InMobiNative ad);
        void onMediaPlaybackComplete(InMobiNative ad);
        void onAdStatusChanged(InMobiNative ad);
        void onAdFullScreenWillDisplay(InMobiNative ad);
        void onAdFullScreenDisplayed(InMobiNative ad);
        void onAdFullScreenDismissed(InMobiNative ad);
        void onUserSkippedMedia(InMobiNative ad);
    }

    private final Context context;
    private final NativeAdListener listener;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (InMobiSdk.isNoFill()) {
                    listener.onAdLoadFailed(InMobiNative.this,
                            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                } else {
                    listener.onAdLoadSucceeded(InMobiNative.this);
                }
            }
        }, 100);
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdTitle() {
        return "InMobi placeholder ad";
    }

    public float getAdRating() {
        return 4;
    }

    public String getAdDescription() {
        return "Stand-in native ad";
    }

    public String getAdCtaText() {
        return "Open";
    }

    /** A new solid block of the given width (half as high); convertView is not reused. */
    public View getPrimaryViewOfWidth(View convertView, ViewGroup parent, int width) {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width / 2));
        return view;
    }

    public void reportAdClickAndOpenLandingPage() {
        listener.onAdClicked(this);
    }
}
