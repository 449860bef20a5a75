package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GroMore's native (feed) ad request: how many ads are asked for.
 */
public class GMAdSlotNative {
    public int adCount;

    public static class Builder {
        private int adCount = 1;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            GMAdSlotNative slot = new GMAdSlotNative();
            slot.adCount = adCount;
            return slot;
        }
    }
}
