/*
 * Stand-in for the ad SDK's privacy controller: the app overrides it to say which device data the
 * SDK may use, or to hand in the values itself. By default everything may be used and nothing is
 * handed in.
 */
package cn.sirius.nga.config;

import java.util.List;

public abstract class NGCustomController {

    public String getDevImei() {
        return null;
    }

    public boolean alist() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public List<String> getCustomAppList() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
