package com.umeng.umverify.listener;

/**
 * Stand-in for Umeng one-key login's result listener, as the app implements it. The answer is a
 * JSON text that UMTokenRet.fromJson reads.
 */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
