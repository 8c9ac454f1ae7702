package ads.mediation.core;

import android.content.Context;
import android.text.TextUtils;

import com.elmelia.ads.lw.InitCallback;
import com.elmelia.ads.lw.LVDOConstants;

/**
 * Initializes the SDK once per process: checks that the ad server setting is there.
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    private boolean initialized;

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public boolean isInitialized(Context context) {
        return initialized;
    }

    /**
     * Calls back at once: onSuccess, or onError when the ad server's URL is not set.
     */
    public void initialize(Context context, String adUnitId, InitCallback callback) {
        if (TextUtils.isEmpty(LVDOConstants.getConfigUrl(context))) {
            callback.onError("no ad server URL in meta-data " + LVDOConstants.SERVER_URL_KEY);
            return;
        }
        initialized = true;
        callback.onSuccess();
    }
}
