/*
 * Stand-in for the ad SDK's settings: the app id and the privacy controller.
 */
package cn.sirius.nga.config;

public class NGAdConfig {

    private String appId;
    private NGCustomController customController;

    public String getAppId() {
        return appId;
    }

    public static class Builder {

        private final NGAdConfig config = new NGAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setCustomController(NGCustomController controller) {
            config.customController = controller;
            return this;
        }

        public NGAdConfig build() {
            return config;
        }
    }
}
