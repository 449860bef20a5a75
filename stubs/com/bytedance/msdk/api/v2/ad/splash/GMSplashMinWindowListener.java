package com.bytedance.msdk.api.v2.ad.splash;

/**
 * Stand-in for GroMore's splash small-window listener, as the app implements it.
 */
public interface GMSplashMinWindowListener {
    void onMinWindowStart();

    void onMinWindowPlayFinish();
}
