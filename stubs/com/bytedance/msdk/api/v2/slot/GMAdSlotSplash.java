package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GroMore's splash ad request. The stand-in SDK fills no ad, so the values are not
 * kept.
 */
public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        /**
         * GroMore uses this as the load time limit before onAdLoadTimeout; this stub drops it.
         */
        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setSplashShakeButton(boolean shake) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
