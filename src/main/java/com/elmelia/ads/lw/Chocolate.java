package com.elmelia.ads.lw;

import android.content.Context;

import ads.mediation.core.GdprUtils;

/**
 * The house partner's SDK-wide calls: its GDPR status. It keeps no context.
 */
public class Chocolate {

    public static void setContext(Context context) {
    }

    public static boolean isSubjectToGDPR(Context context) {
        return GdprUtils.isGdprApplicable(context);
    }
}
