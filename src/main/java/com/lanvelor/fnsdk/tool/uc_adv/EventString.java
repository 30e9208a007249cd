package com.lanvelor.fnsdk.tool.uc_adv;

/**
 * The names under which the adapter records its events.
 */
class EventString {

    static final String id = "uc";

    static final String video = "video";
    static final String insert = "insert";

    static final String event_invoke = "invoke";
    static final String event_show = "show";
    static final String event_click = "click";
    static final String event_close = "close";
    static final String event_videofinfish = "videofinish";
}
