package com.lanvelor.fnsdk.core;

/**
 * Records the framework's events (which ad, which type, what happened) in the log under the tag
 * "fnsdk_event".
 */
public class SsjjFNLogManager {

    public static final String TAG = "fnsdk_event";

    private static final SsjjFNLogManager instance = new SsjjFNLogManager();

    public static SsjjFNLogManager getInstance() {
        return instance;
    }

    public void recordEvent(String id, String type, String event) {
        LogUtil.i(TAG, id + "|" + type + "|" + event);
    }
}
