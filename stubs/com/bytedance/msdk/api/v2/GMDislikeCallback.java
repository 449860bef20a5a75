package com.bytedance.msdk.api.v2;

/**
 * Stand-in for GroMore's dislike dialog callback, as the app implements it.
 */
public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
