package com.elmelin.money.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.elmelin.money.R;

import java.security.SecureRandom;

import retrofit2.Retrofit;

public class AndroidUtils {

    private static final String SSN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /** When set (a test or a local run), used instead of the api_base_url setting. */
    public static String baseUrl;

    // callAPI() takes no Context: the one CallManager hands getDeviceInfo just before is kept.
    private static Context appContext;

    public static String getSsn() {
        StringBuilder ssn = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            ssn.append(SSN_CHARS.charAt(random.nextInt(SSN_CHARS.length())));
        }
        return ssn.toString();
    }

    public static String getDeviceInfo(Context context) {
        appContext = context.getApplicationContext();
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static API callAPI() {
        String url = baseUrl != null ? baseUrl : appContext.getString(R.string.api_base_url);
        // Listeners touch views: answers come on the main thread, as Retrofit does by itself on a device.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(mainHandler::post)
                .build()
                .create(API.class);
    }

    /** The request path of a Urls entry: its bytes in lower-case hex. */
    public static String requestPath(byte[] bytes) {
        StringBuilder path = new StringBuilder();
        for (byte b : bytes) {
            path.append(String.format("%02x", b & 0xff));
        }
        return path.toString();
    }
}
