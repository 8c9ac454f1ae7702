package com.elmelia.ads.lw;

import ads.mediation.core.NetworkUtil;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Threads, the UI thread, device facts, ad text checks and tracking beacons for the SDK.
 */
public class LVDOAdUtil {

    private static final String TAG = "LVDOAdUtil";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs a request made by NetworkUtil.createRequest and returns the response body.
     */
    public static String runRequest(Callable<String> request) throws IOException {
        try {
            return request.call();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The fetched VAST text as the parser takes it: trimmed, "" for none.
     */
    public static String trimVast(String vast) {
        return vast == null ? "" : vast.trim();
    }

    /**
     * True when the ad HTML loads the MRAID script.
     */
    public static boolean isMraidAd(String html) {
        return html != null && html.toLowerCase(Locale.ENGLISH).contains("mraid.js");
    }

    public static void log(String tag, String msg) {
        ElmeliaLogger.d(tag, msg);
    }

    /**
     * Posts the runnable to the main thread, even when called from it.
     */
    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Starts the runnable on a new thread of the given priority (1 is the lowest) and returns it.
     */
    public static Thread startThread(Runnable runnable, int priority) {
        Thread thread = new Thread(runnable);
        thread.setPriority(priority);
        thread.start();
        return thread;
    }

    public static void startThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * The advertising id. No advertising-id client is on the class path, so there is none, and the
     * device id of getDeviceId stands in.
     */
    public static String getAdvertisingId(Context context) {
        return null;
    }

    /**
     * True on a large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The device id used when there is no advertising id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The tracking state that a mediator's error code gives; an error that is not a missing fill
     * counts as no answer in time.
     */
    public static LVDOConstants.AuctionState toAuctionState(LVDOConstants.LVDOErrorCode errorCode) {
        return errorCode == LVDOConstants.LVDOErrorCode.NO_FILL
                ? LVDOConstants.AuctionState.RESPONSE_EMPTY : LVDOConstants.AuctionState.TIMEOUT;
    }

    /**
     * The beacon that reports the mediator's tracking state: the config's tracker URL with the
     * partner and the state (or event) as its last path segments; null without a tracker.
     */
    public static Uri getStateBeacon(Mediator mediator, LVDOConstants.AuctionState state) {
        return beacon(mediator, state.name());
    }

    /**
     * Fires a beacon made by getStateBeacon; null is ignored.
     */
    public static void fireBeacon(Uri beacon) {
        if (beacon != null) {
            fireUrls(Collections.singletonList(beacon.toString()));
        }
    }

    /**
     * Fires the mediator's event beacon, e.g. "vi" (impression) or "cl" (click).
     */
    public static void fireEvent(Mediator mediator, String event) {
        fireBeacon(beacon(mediator, event));
    }

    /**
     * Releases the mediators of a destroyed ad.
     */
    public static void clearMediators(List<Mediator> mediators) {
        for (Mediator mediator : mediators) {
            mediator.clear();
        }
    }

    /**
     * Reports each mediator's final state and response time when an auction ends.
     */
    public static void fireAuctionBeacons(List<Mediator> mediators, boolean prefetch, String adType) {
        for (int i = 0; mediators != null && i < mediators.size(); i++) {
            Mediator mediator = mediators.get(i);
            Uri beacon = beacon(mediator, "auction");
            if (beacon != null) {
                fireBeacon(beacon.buildUpon().appendQueryParameter("state", mediator.getAuctionState().name())
                        .appendQueryParameter("ms", String.valueOf(mediator.getResponseTime()))
                        .appendQueryParameter("prefetch", String.valueOf(prefetch))
                        .appendQueryParameter("adType", adType).build());
            }
        }
    }

    private static Uri beacon(Mediator mediator, String event) {
        if (mediator == null || TextUtils.isEmpty(mediator.mTracker)) {
            return null;
        }
        return Uri.parse(mediator.mTracker).buildUpon().appendPath(mediator.toString())
                .appendPath(event).appendQueryParameter("uuid", String.valueOf(mediator.mUuid)).build();
    }

    /**
     * Fires a GET at each URL in the background; the answers are ignored.
     */
    public static void fireUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> copy = new ArrayList<String>(urls);
        startThread(new Runnable() {
            @Override
            public void run() {
                for (String url : copy) {
                    try {
                        NetworkUtil.fetch(url);
                    } catch (Exception e) {
                        ElmeliaLogger.e(TAG, "Beacon failed: " + url);
                    }
                }
            }
        });
    }

    /**
     * How much of the view shows inside its parent's visible area, in percent of its size.
     */
    public static int getViewDisplayPercentage(View view, View parent) {
        long area = (long) view.getWidth() * view.getHeight();
        Rect shown = new Rect();
        Rect parentShown = new Rect();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(shown)
                || !parent.getGlobalVisibleRect(parentShown) || !shown.intersect(parentShown)) {
            return 0;
        }
        return (int) ((long) shown.width() * shown.height() * 100 / area);
    }
}
