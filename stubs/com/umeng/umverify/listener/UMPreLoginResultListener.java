package com.umeng.umverify.listener;

/**
 * Stand-in for Umeng one-key login's pre-login listener, as the app implements it.
 */
public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
