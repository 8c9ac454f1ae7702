package ads.mediation.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Network check and GET requests through {@link HttpFetcher}.
 */
public class NetworkUtil {

    /**
     * A GET of the url that runs when the request is called (LVDOAdUtil.a does that).
     */
    public static Callable<String> createRequest(String url) {
        final HttpFetcher fetcher = new HttpFetcher(url);
        return new Callable<String>() {
            @Override
            public String call() throws IOException {
                return fetcher.getString();
            }
        };
    }

    public static String fetch(String url) throws IOException {
        return new HttpFetcher(url).getString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
