/*
 * Static wrappers that pass each tag and message unchanged to android.util.Log at the matching
 * level.
 */
package com.elmelia.ads.lw;

import android.util.Log;

/**
 * The SDK's log lines, written to the Android log.
 */
public class ElmeliaLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * The message is the throwable's string form ("null" for a null throwable), followed by its
     * stack trace.
     */
    public static void info(String tag, Throwable t) {
        Log.i(tag, String.valueOf(t), t);
    }
}
