// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served).
// Defaults come from the app's XML resource (<defaultsMap><entry><key/><value/></entry>...).
// fetch() stands in for the console: it reads the properties file (key=value lines) that the system
// property stubs.remoteconfig.file names, and fails when none is named or it can't be read.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Properties defaults = new Properties();
    private Properties active = new Properties();
    private Properties fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return () -> settings;
    }

    public void setDefaults(int resourceId) {
        defaults.clear();
        // The real SDK finds the app through FirebaseApp; this stand-in asks the running app itself.
        try (XmlResourceParser parser = ((Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null)).getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (type == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (type == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (type == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.setProperty(key, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Can't read the defaults", e);
        }
    }

    /**
     * cacheExpirationSeconds and the developer-mode setting are ignored, so every call rereads the
     * file; the real SDK reuses values still younger than the expiration and throttles frequent
     * fetches unless developer mode is on.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String file = System.getProperty("stubs.remoteconfig.file");
        if (file == null) {
            return Tasks.forException(new IOException("No remote config (stubs.remoteconfig.file is unset)"));
        }
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(file))) {
            values.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, defaults.getProperty(key, ""));
    }
}
