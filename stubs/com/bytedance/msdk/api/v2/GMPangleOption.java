package com.bytedance.msdk.api.v2;

/**
 * Stand-in for GroMore's Pangle network options. The stand-in SDK reaches no ad network, so the
 * values are not kept.
 */
public class GMPangleOption {
    public static class Builder {
        public Builder setIsPaid(boolean paid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            return this;
        }

        public Builder setKeywords(String keywords) {
            return this;
        }

        /**
         * build() gives an empty option, unlike GroMore, whose option carries the Pangle settings
         * passed to this builder.
         */
        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
