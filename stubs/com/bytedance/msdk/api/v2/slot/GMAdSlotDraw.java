package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GroMore's draw (video feed) ad request. The stand-in SDK fills no ad, so the
 * request carries nothing.
 */
public class GMAdSlotDraw {
    public static class Builder {
        public GMAdSlotDraw build() {
            return new GMAdSlotDraw();
        }
    }
}
