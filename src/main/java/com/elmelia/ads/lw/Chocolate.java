package com.elmelia.ads.lw;

import android.content.Context;

import ads.mediation.core.GdprUtils;

/**
 * The house partner's SDK-wide state: the app context and its GDPR status.
 */
public class Chocolate {

    private static Context context;

    public static void setContext(Context context) {
        if (context != null) {
            Chocolate.context = context.getApplicationContext();
        }
    }

    public static boolean isSubjectToGDPR(Context context) {
        return GdprUtils.isGdprApplicable(context);
    }
}
