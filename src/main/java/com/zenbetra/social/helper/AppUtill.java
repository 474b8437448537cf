/*
 * Static helpers that write to the Android log under the single tag "EventApp", at debug or error
 * level, and log exceptions with their stack trace.
 */
package com.zenbetra.social.helper;

import android.util.Log;

/** Debug and error logging under one tag. */
public class AppUtill {

    private static final String TAG = "EventApp";

    public static void showLog(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void showLog(Exception exception) {
        Log.e(TAG, String.valueOf(exception), exception);
    }

    public static void showErrorLog(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
