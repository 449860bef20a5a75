package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Stand-in for GroMore's native ad show/click listener, as the app implements it.
 */
public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
