package ads.mediation.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Reads the IAB consent values that a consent tool stores in the app's default preferences.
 */
public class GdprUtils {

    static final String SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR";
    static final String CONSENT_STRING = "IABConsent_ConsentString";

    public static boolean isGdprApplicable(Context context) {
        return "1".equals(prefs(context).getString(SUBJECT_TO_GDPR, null));
    }

    /**
     * "" when no consent tool has set a value, else "&gdpr=…" with the consent string if any.
     */
    public static String getUrlParams(Context context) {
        String subject = prefs(context).getString(SUBJECT_TO_GDPR, null);
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        String params = "&gdpr=" + Uri.encode(subject);
        String consent = prefs(context).getString(CONSENT_STRING, null);
        if (!TextUtils.isEmpty(consent)) {
            params += "&gdpr_consent=" + Uri.encode(consent);
        }
        return params;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
