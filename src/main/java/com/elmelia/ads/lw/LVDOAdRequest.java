/*
 * Collects request data about the app and user. The constructor fills the bundle id, app label,
 * version name and user agent from the context. The COPPA flag and the allowed partner list are
 * set afterwards, and isPartnerAllowed checks a partner's name against that list.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What an ad request tells the servers about the app, the user and the partners allowed. The app
 * fields come from the context.
 */
public class LVDOAdRequest {

    public enum COPPA {
        ENABLE, DISABLE
    }

    public enum LVDOGender {
        MALE, FEMALE
    }

    private String requester;
    private String appDomain;
    private String appBundle;
    private String appName;
    private String appStoreUrl;
    private String category;
    private String publisherDomain;
    private String userAgent;
    private String appVersion;
    private String age;
    private LVDOGender gender;
    private Date birthday;
    private Location location;
    /**
     * "true" or "false" once set; null until then.
     */
    private String coppa;
    /**
     * Starts empty, which allows every partner.
     */
    private List<LVDOConstants.PARTNER> partnerNames = new ArrayList<LVDOConstants.PARTNER>();

    public LVDOAdRequest(Context context) {
        appBundle = context.getPackageName();
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence, which is turned into a String here.
        appName = String.valueOf(info.loadLabel(context.getPackageManager()));
        try {
            appVersion = context.getPackageManager().getPackageInfo(appBundle, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure appVersion stays null and the request is still built.
            ElmeliaLogger.info("LVDOAdRequest", e);
        }
        try {
            // Any exception from the WebView user agent lookup is logged, and the system property
            // below is used instead.
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            ElmeliaLogger.info("LVDOAdRequest", e);
        }
        if (userAgent == null) {
            // String.valueOf yields the text "null" if the property is absent, so userAgent is
            // never null after the constructor.
            userAgent = String.valueOf(System.getProperty("http.agent"));
        }
    }

    public String getRequester() {
        return requester;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public String getAppBundle() {
        return appBundle;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getPublisherDomain() {
        return publisherDomain;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAge() {
        return age;
    }

    public LVDOGender getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Location getLocation() {
        return location;
    }

    public String getCOPPAConfig() {
        return coppa;
    }

    public void setCOPPAConfig(COPPA coppa) {
        // Anything but ENABLE, null included, stores "false".
        this.coppa = coppa == COPPA.ENABLE ? "true" : "false";
    }

    public List<LVDOConstants.PARTNER> getPartnerNames() {
        return partnerNames;
    }

    /**
     * Limits the request to these partners; none, or ALL among them, allows every partner.
     */
    public void setPartnerNames(List<LVDOConstants.PARTNER> partnerNames) {
        // Stored as given, not copied; null is accepted and treated like an empty list.
        this.partnerNames = partnerNames;
    }

    public boolean isPartnerAllowed(String partnerName) {
        if (partnerNames == null || partnerNames.isEmpty()
                || partnerNames.contains(LVDOConstants.PARTNER.ALL)) {
            return true;
        }
        for (LVDOConstants.PARTNER partner : partnerNames) {
            // Names match by the enum constant's toString, case-sensitive. For example, a list of
            // just INMOBI allows INMOBI's name and rejects CHOCOLATE's.
            if (partner.toString().equals(partnerName)) {
                return true;
            }
        }
        return false;
    }
}
