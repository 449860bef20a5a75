package com.bytedance.msdk.api.v2;

import java.util.Map;

/**
 * Stand-in for GroMore's start-up config. The stand-in SDK reaches no ad network, so the values
 * are not kept.
 */
public class GMAdConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPublisherDid(String deviceId) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public Builder setLocalExtra(Map<String, Object> localExtra) {
            return this;
        }

        /**
         * build() gives an empty config, unlike GroMore, whose config carries the app id, name,
         * debug flag and options set here into initialization.
         */
        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
