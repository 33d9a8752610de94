/*
 * Sends every message to Logcat at debug level, under the tag "Lidow" unless a tag is given. debug
 * and logWithTag are the same calls under other names.
 */
package dallavan.com.lidow.ads;

import android.util.Log;

/**
 * Debug logging for the whole app; a thin wrapper over android.util.Log.
 */
public final class AppLog {
    private static final String TAG = "Lidow";

    private AppLog() {
    }

    public static void log(String message) {
        // String.valueOf lets a null tag or message be logged as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void debug(String message) {
        log(message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        log(tag, message);
    }
}
