package com.bytedance.msdk.api.v2.ad.draw;

/**
 * Stand-in for GroMore's draw ad show/click listener, as the app implements it.
 */
public interface GMDrawAdListener {
    void onAdClick();

    void onAdShow();
}
