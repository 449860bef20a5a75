package com.bytedance.msdk.api.nativeAd;

/**
 * Stand-in for GroMore's view binder of group-image ads. The stand-in SDK renders no ad, so the
 * binder keeps no view ids.
 */
public class TTViewBinder {
    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder descriptionTextId(int id) {
            return this;
        }

        public Builder sourceId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder groupImage1Id(int id) {
            return this;
        }

        public Builder groupImage2Id(int id) {
            return this;
        }

        public Builder groupImage3Id(int id) {
            return this;
        }

        /**
         * build() gives a binder with no layout or view ids, unlike GroMore, whose built binder
         * carries each id passed to this builder.
         */
        public TTViewBinder build() {
            return new TTViewBinder();
        }
    }
}
