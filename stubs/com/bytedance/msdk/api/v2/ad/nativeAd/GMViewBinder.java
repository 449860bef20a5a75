package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Stand-in for GroMore's view binder of native and draw ads. The stand-in SDK renders no ad, so
 * the binder keeps no view ids.
 */
public class GMViewBinder {
    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder sourceId(int id) {
            return this;
        }

        public Builder descriptionTextId(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public GMViewBinder build() {
            return new GMViewBinder();
        }
    }
}
