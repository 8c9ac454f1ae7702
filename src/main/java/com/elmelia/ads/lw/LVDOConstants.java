package com.elmelia.ads.lw;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Error codes, per-mediator tracking states, partner names, the stored advertising id and the ad
 * server's address.
 */
public class LVDOConstants {

    /**
     * The advertising id, once MediationManager has looked it up.
     */
    public static String advertisingId;

    /**
     * Manifest meta-data (application) that holds the ad server's base URL.
     */
    public static final String SERVER_URL_KEY = "com.elmelia.ads.lw.SERVER_URL";

    /**
     * The ad server's base URL from the manifest meta-data, without a trailing "/".
     */
    public static String getConfigUrl(Context context) {
        String url = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            url = metaData == null ? null : metaData.getString(SERVER_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            ElmeliaLogger.info("LVDOConstants", e);
        }
        if (url != null && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public enum LVDOErrorCode {
        INVALID_REQUEST, NETWORK_ERROR, NO_FILL, INTERNAL_ERROR, SECURITY_ERROR
    }

    /**
     * A mediator's state in one auction, reported to the tracker.
     */
    public enum AuctionState {
        TIMEOUT, RESPONSE_EMPTY, AD_AVAILABLE, WON
    }

    /**
     * Partner names as the mediation config gives them.
     */
    public enum PARTNER {
        ALL, CHOCOLATE, INMOBI
    }
}
