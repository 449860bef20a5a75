package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for GroMore's splash ad load callback, as the app implements it.
 */
public interface GMSplashAdLoadCallback {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError error);

    void onAdLoadTimeout();
}
