package com.lanvelor.fnsdk.core;

/**
 * Receives the result of a call: code 0 is success, 1 is failure.
 */
public interface SsjjFNListener {

    void onCallback(int code, String msg, SsjjFNParams params);
}
