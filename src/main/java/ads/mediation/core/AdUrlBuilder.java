/*
 * Builds an ad request URL in three steps. It appends a fixed set of query parameters whose values
 * are bracketed placeholders, fills those placeholders from a map of macros, then adds
 * size-specific, GDPR and protocol parameters. buildMacros derives format, type, size and close
 * values from the ad size. addDeviceIdMacros and addRequestMacros add device and request fields,
 * and replaceVariables substitutes each macro key across the whole URL. Request fields, user
 * agent, target params, device model and OS version are URL-encoded before substitution.
 */
package ads.mediation.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class AdUrlBuilder {

    /**
     * The placeholder parameters must be appended before replaceVariables so they get filled; the
     * size, GDPR and protocol parameters come afterwards as literal text. IAB_MRECT and
     * INVIEW_LEADERBOARD both add size=300x250 and differ only in the inline, loop and slide
     * flags.
     */
    static String build(String url, String ak, Context context, LVDOAdSize size, String ops, LVDOAdRequest request) {
        url = addUrlParams(url);
        Map<String, String> macros = buildMacros(ak, context, size, ops);
        Map<String, String> requestMacros = addRequestMacros(macros, request);
        url = replaceVariables(url, requestMacros);
        if (size == LVDOAdSize.IAB_MRECT) {
            url += "&size=300x250";
            url += "&inline=1&loop=0&slide=1";
        } else if (size == LVDOAdSize.INVIEW_LEADERBOARD) {
            url += "&size=300x250";
            url += "&inline=1&loop=1&slide=0";
        }
        url += GdprUtils.getUrlParams(context);
        url += "&protocol=http:";
        return url;
    }

    /**
     * Keys are regexes with escaped brackets, because replaceAll reads a bare [ as the start of a
     * character class. With a null size, only the format (preinter) and the size-independent
     * entries are set, so adtype, fullscreen, adSize and showClose get no value.
     */
    private static Map<String, String> buildMacros(String ak, Context context, LVDOAdSize size, String ops) {
        String adFormat = getAdFormat(size);
        Map<String, String> macros = new HashMap<String, String>();
        macros.put("\\[vdo_ak\\]", ak);
        macros.put("\\[vdo_caller\\]", "vdosdk");
        macros.put("\\[vdo_output\\]", "xhtml");
        macros.put("\\[vdo_sleepAfter\\]", "0");
        macros.put("\\[vdo_adFormat\\]", adFormat);
        macros.put("\\[vdo_version\\]", "2.5.5.1");
        macros.put("\\[vdo_container\\]", "androidWebNot");
        if (size != null) {
            // Full-width sizes are requested as the insert type at a fixed size: 768x1024 on
            // tablets and 320x480 otherwise. REWARDED is the only full-width size with showClose
            // 0.
            if (size.isFullWidth()) {
                macros.put("\\[vdo_adtype\\]", "insert");
                macros.put("\\[vdo_fullscreen\\]", "1");
                boolean isTabletLoading = LVDOAdUtil.isTablet(context);
                ElmeliaLogger.d("LVDOUrlBuilder", "Tablet Loading : " + isTabletLoading);
                if (isTabletLoading) {
                    macros.put("\\[vdo_adSize\\]", "768x1024");
                } else {
                    macros.put("\\[vdo_adSize\\]", "320x480");
                }
                if (size == LVDOAdSize.REWARDED) {
                    macros.put("\\[vdo_showClose\\]", "0");
                } else {
                    macros.put("\\[vdo_showClose\\]", "1");
                }
            } else {
                // Other sizes are requested as banners using the size's own string form, and only
                // IAB_MRECT sets showClose to 1.
                macros.put("\\[vdo_adtype\\]", "banner");
                macros.put("\\[vdo_fullscreen\\]", "0");
                macros.put("\\[vdo_adSize\\]", size.toString());
                if (size == LVDOAdSize.IAB_MRECT) {
                    macros.put("\\[vdo_showClose\\]", "1");
                } else {
                    macros.put("\\[vdo_showClose\\]", "0");
                }
            }
        }
        try {
            // An empty JSON object "{}" is sent as an empty target-params value; any other string
            // is URL-encoded as it is.
            if (!"{}".equals(ops)) {
                macros.put("\\[vdo_target_params\\]", URLEncoder.encode(ops, "UTF-8"));
            } else {
                macros.put("\\[vdo_target_params\\]", URLEncoder.encode("", "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }
        if ("expandablebanner".equals(adFormat)) {
            macros.put("\\[vdo_expandable\\]", "1");
        } else {
            macros.put("\\[vdo_expandable\\]", "0");
        }
        macros = addDeviceIdMacros(context, macros);
        return macros;
    }
    /**
     * The first try runs as one unit: if request.getUserAgent() returns null, URLEncoder.encode
     * throws, and the pos, dif, type, linearity, deviceos and cb entries are skipped with it. When
     * request is null its fields are not set, so their placeholders stay unreplaced.
     */
    private static Map<String, String> addRequestMacros(Map<String, String> macros, LVDOAdRequest request) {
        try {
            if (request != null) {
                macros.put("\\[vdo_requester\\]", encodeOrEmpty(request.getRequester()));
                macros.put("\\[vdo_appDomain\\]", encodeOrEmpty(request.getAppDomain()));
                macros.put("\\[vdo_appBundle\\]", encodeOrEmpty(request.getAppBundle()));
                macros.put("\\[vdo_appName\\]", encodeOrEmpty(request.getAppName()));
                macros.put("\\[vdo_appStoreUrl\\]", encodeOrEmpty(request.getAppStoreUrl()));
                macros.put("\\[vdo_Category\\]", encodeOrEmpty(request.getCategory()));
                macros.put("\\[vdo_publisherdomain\\]", encodeOrEmpty(request.getPublisherDomain()));
                macros.put("\\[vdo_ua\\]", URLEncoder.encode(request.getUserAgent(), "UTF-8"));
                macros.put("\\[vdo_pos\\]", "0");
            }
            macros.put("\\[vdo_dif\\]", "dpid");
            macros.put("\\[vdo_type\\]", "app");
            macros.put("\\[vdo_linearity\\]", "2");
            macros.put("\\[vdo_deviceos\\]", "android");
            // Current Unix time in whole seconds; e.g. 12345 ms gives 12.
            macros.put("\\[vdo_cb\\]", Long.toString(System.currentTimeMillis() / 1000));
        } catch (Exception e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }
        try {
            // Kept in its own try so these two entries are still set when the block above fails.
            macros.put("\\[vdo_devicemodel\\]", URLEncoder.encode(getDeviceModel(), "UTF-8"));
            macros.put("\\[vdo_deviceosv\\]", URLEncoder.encode(getOsVersion(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }
        return macros;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Each key replaces every match in the whole URL. Values also pass through replaceAll's
     * replacement syntax, where $ and \ are special; URL-encoded values contain neither, because
     * URLEncoder escapes both.
     */
    private static String replaceVariables(String url, Map<String, String> macros) {
        Iterator<String> it = macros.keySet().iterator();
        String oldUrl = url;
        while (it.hasNext()) {
            String variable = it.next();
            ElmeliaLogger.d("LVDOUrlBuilder", "Replacing Variables " + variable + " to " + macros.get(variable));
            url = url.replaceAll(variable, macros.get(variable));
        }
        ElmeliaLogger.d("Elmelia Replacing", oldUrl + " converted to " + url);
        return url;
    }

    /**
     * Whichever id is chosen is substituted without URL encoding.
     */
    private static Map<String, String> addDeviceIdMacros(Context context, Map<String, String> macros) {
        // dnt is 1 exactly when LVDOConstants.advertisingId supplies the device id.
        if (!TextUtils.isEmpty(LVDOConstants.advertisingId)) {
            macros.put("\\[vdo_di\\]", LVDOConstants.advertisingId);
            macros.put("\\[vdo_dnt\\]", "1");
        } else {
            macros.put("\\[vdo_di\\]", LVDOAdUtil.getDeviceId(context));
            macros.put("\\[vdo_dnt\\]", "0");
        }
        return macros;
    }

    /**
     * Joins parameters with & only, so no ? is added here; each value is a bracketed placeholder
     * that replaceVariables later fills from the macros.
     */
    private static String addUrlParams(String url) {
        return url + "&requester=[vdo_requester]"
                + "&dif=[vdo_dif]"
                + "&ua=[vdo_ua]"
                + "&cb=[vdo_cb]"
                + "&type=[vdo_type]"
                + "&appDomain=[vdo_appDomain]"
                + "&appBundle=[vdo_appBundle]"
                + "&appName=[vdo_appName]"
                + "&appStoreUrl=[vdo_appStoreUrl]"
                + "&category=[vdo_Category]"
                + "&dnt=[vdo_dnt]"
                + "&pos=[vdo_pos]"
                + "&linearity=[vdo_linearity]"
                + "&publisherdomain=[vdo_publisherdomain]"
                + "&devicemodel=[vdo_devicemodel]"
                + "&deviceos=[vdo_deviceos]"
                + "&deviceosv=[vdo_deviceosv]";
    }

    /**
     * Null, INTERSTITIAL and REWARDED map to preinter; every other size maps to preappvideo.
     */
    private static String getAdFormat(LVDOAdSize size) {
        if (size == null) {
            return "preinter";
        }
        if (size == LVDOAdSize.INTERSTITIAL || size == LVDOAdSize.REWARDED) {
            return "preinter";
        }
        return "preappvideo";
    }

    /**
     * Turns missing request fields into empty parameter values instead of passing null to
     * URLEncoder.encode.
     */
    private static String encodeOrEmpty(String value) {
        if(value == null) {
            return "";
        }

        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
            return "";
        }
    }
}
