/*
 * Performs one GET for a URL and returns the body as a UTF-8 string. getString first makes sure
 * the process-wide TLS socket factory is installed. It then opens the connection with caching off
 * and 10-second timeouts, asks for gzip, and unwraps the stream when a header value mentions gzip
 * before reading to end of stream. sslInitialized is shared by all instances, so the context is
 * installed once per process. If installation throws, the flag stays false and the next request
 * tries again.
 */
package ads.mediation.core;

import android.util.Log;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

class HttpFetcher {

    private static final String TAG = "HttpMessage";

    /**
     * volatile, so a flag set by one request thread is seen by the others.
     */
    private static volatile boolean sslInitialized;

    private URL url;
    private boolean secure = false;

    public HttpFetcher(String urlStr) {
        super();
        try {
            url = new URL(urlStr);
            if (urlStr.startsWith("https://")) {
                secure = true;
            }
        } catch (MalformedURLException e) {
        }
    }

    /**
     * Open connection and returns a String from its input stream.
     */
    public String getString() throws IOException {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) openConnection();
            configureConnection(conn, true, false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Encoding", "gzip");
            is = conn.getInputStream();
            // Checked after getInputStream, once the response headers are available.
            boolean isGzip = isGzip(conn);
            ElmeliaLogger.d(TAG, "getString() isGzip response: " + isGzip + " url: " + url);
            // The wrapper takes the place of is, so the finally below closes it and its inflater.
            if (isGzip) {
                is = new GZIPInputStream(is);
            }
            return readStream(is);
        } catch (IOException e) {
            // the connection is only dropped when the request fails with an I/O error
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    ElmeliaLogger.e(TAG, "getString()", e);
                }
            }
        }
    }

    private URLConnection openConnection() throws IOException {
        initializeSSL();
        return secure ? openSecureConnection() : url.openConnection();
    }

    private URLConnection openSecureConnection() throws IOException {
        return (HttpsURLConnection) url.openConnection();
    }

    /**
     * Replaces the default socket factory for every HttpsURLConnection created later in the
     * process, not only this fetcher's.
     */
    public static void installSslContext() throws Exception {
        // Install a TLS context that uses the platform's default certificate validation
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    private void configureConnection(URLConnection conn, boolean readAccess, boolean writeAccess) {
        conn.setUseCaches(false);
        if (readAccess) {
            conn.setDoInput(true); // read access, default
        }
        if (writeAccess) {
            conn.setDoOutput(true); // write access
        }
        // Ten seconds for connecting and ten for each read wait; a stall throws
        // SocketTimeoutException, an IOException, out of getString.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
    }

    private String readStream(InputStream is) throws IOException {
        // Bytes are collected and decoded once, so a character split between reads stays whole.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(8192);
        byte[] buf = new byte[8192];
        final String encoding = "UTF-8";
        while (true) {
            int len = is.read(buf);
            // read returns -1 only at end of stream, so an empty body gives "".
            if (len == -1) {
                break;
            }
            bytes.write(buf, 0, len);
        }
        return bytes.toString(encoding);
    }

    /**
     * Scans the values of every header, not only Content-Encoding, and returns true on the first
     * value containing "gzip". Each header is logged as it is scanned. Example: "Content-Encoding:
     * gzip" gives true; with no such value the raw stream is read.
     */
    private boolean isGzip(URLConnection uConn) {
        Map<String, List<String>> fields = uConn.getHeaderFields();
        if (fields != null) {
            Iterator<String> keys = fields.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                List<String> values = fields.get(key);

                Iterator<String> it = values.iterator();
                while (it.hasNext()) {
                    String v = it.next();
                    ElmeliaLogger.d(TAG, "header: " + key + " / " + v);
                    if(v.contains("gzip")){
                        ElmeliaLogger.d(TAG, "Response contains gzip: " + v);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void initializeSSL() {
        if (sslInitialized) {
            return;
        }
        try {
            installSslContext();
            sslInitialized = true;
        } catch (Exception e) {
            Log.e(TAG, "initializeSSL", e);
        }
    }

}
