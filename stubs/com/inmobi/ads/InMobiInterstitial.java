// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiInterstitial: load() answers on the main
// thread after a short delay (NO_FILL when InMobiSdk.setNoFill(true) was called); show() opens a
// full-screen dialog with a plain placeholder ad, a tap on it is an interaction, and closing the
// dialog dismisses the ad.
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    /**
     * The real InterstitialAdListener2 also declares callbacks such as onAdWillDisplay,
     * onAdDisplayFailed and onUserLeftApplication, which this stub lacks and never calls.
     */
    public interface InterstitialAdListener2 {
        void onAdLoadSucceeded(InMobiInterstitial ad);
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
        void onAdDisplayed(InMobiInterstitial ad);
        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);
        void onAdDismissed(InMobiInterstitial ad);
    }

    private final Context context;
    private final InterstitialAdListener2 listener;
    private boolean ready;

    /**
     * placementId is ignored here, whereas the real SDK requests the ad for that placement.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Extras are dropped in this stub; the real SDK sends them with the ad request.
     */
    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = !InMobiSdk.isNoFill();
                if (ready) {
                    listener.onAdLoadSucceeded(InMobiInterstitial.this);
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this,
                            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                }
            }
        }, 100);
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        TextView ad = new TextView(context);
        ad.setText("InMobi placeholder ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdInteraction(InMobiInterstitial.this, new HashMap<Object, Object>());
            }
        });
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
        dialog.show();
        listener.onAdDisplayed(this);
    }
}
