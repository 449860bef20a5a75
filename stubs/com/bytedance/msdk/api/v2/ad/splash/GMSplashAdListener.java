package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for GroMore's splash ad show listener, as the app implements it.
 */
public interface GMSplashAdListener {
    void onAdClicked();

    void onAdDismiss();

    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdSkip();
}
