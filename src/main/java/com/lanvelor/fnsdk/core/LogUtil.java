package com.lanvelor.fnsdk.core;

import android.util.Log;

/**
 * The framework's log, written to android.util.Log under the tag "fnsdk" unless a tag is given.
 */
public class LogUtil {

    public static final String TAG = "fnsdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
