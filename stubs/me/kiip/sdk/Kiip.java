// Stand-in for me.kiip.sdk.Kiip (Kiip rewards SDK, not served): needs no init or keys; a saved moment gives
// a plain Poptart, or none (null) when the system property stubs.kiip.noPoptart is true; sessions start
// and end with no poptart. Callbacks come on the main looper.
package me.kiip.sdk;

import android.os.Handler;
import android.os.Looper;

public class Kiip {
    public interface Callback {
        void onFinished(Kiip kiip, Poptart poptart);

        void onFailed(Kiip kiip, Exception exception);
    }

    public interface OnContentListener {
        void onContent(String content, int stackCount, String unlockData, String transactionID);
    }

    private static Kiip instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId;

    public static synchronized Kiip getInstance() {
        if (instance == null) {
            instance = new Kiip();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void startSession(Callback callback) {
        handler.post(() -> callback.onFinished(this, null));
    }

    public void endSession(Callback callback) {
        handler.post(() -> callback.onFinished(this, null));
    }

    public void saveMoment(String momentId, Callback callback) {
        saveMoment(momentId, 1, callback);
    }

    public void saveMoment(String momentId, double value, Callback callback) {
        handler.post(() -> {
            if (momentId == null || momentId.isEmpty()) {
                callback.onFailed(this, new IllegalArgumentException("No moment id"));
            } else {
                callback.onFinished(this, Boolean.getBoolean("stubs.kiip.noPoptart")
                        ? null : new Poptart(momentId, value, userId));
            }
        });
    }
}
