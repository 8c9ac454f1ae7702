/*
 * Wraps one private SharedPreferences file for typed reads and writes. Each setter saves through
 * apply, which writes to disk in the background while later reads in the same process already see
 * the new value. A key that was never stored reads as an empty string, 0 or false, so these cannot
 * be told apart from stored values.
 */
package com.elmelin.money.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {

    private static final String PREFS = "user_data";

    private SharedPreferences preferences;

    public StoreUserData(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Clears the same file through the given context rather than the held preferences; every key
     * is removed.
     */
    public void clearData(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
