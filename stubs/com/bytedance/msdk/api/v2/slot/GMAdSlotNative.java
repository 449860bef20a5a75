package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GroMore's native (feed) ad request. The stand-in SDK fills no ad, so the request
 * carries nothing.
 */
public class GMAdSlotNative {
    public static class Builder {
        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
