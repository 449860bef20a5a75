package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for GroMore's full-screen interstitial request. The stand-in SDK fills no ad, so the
 * request carries nothing.
 */
public class GMAdSlotInterstitialFull {
    public static class Builder {
        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
