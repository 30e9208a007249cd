package com.lanvelor.fnsdk.tool.uc_adv;

/**
 * The game's settings for the ad SDK. The ids are empty until the game sets them.
 */
public class FNToolConfig {

    public static String appId = "";
    public static String splashId = "";
    public static String bannerId = "";
    public static String videoId = "";
    public static String insertId = "";

    /** Whether the game runs in landscape; videos and interstitials are then loaded for it. */
    public static boolean isHorizontal = false;

    public static String fn_pluginTag = "fnsdk_uc_adv";
}
