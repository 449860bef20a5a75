package com.music.ring.net.interceptors;

/**
 * Callback of one server call, always run on the main thread.
 */
public interface OnResponseListener {
    /** data is the answer read as the type the call names (a bean, a JSONArray, or null). */
    void onSuccess(Object data);

    /** code is the server's error code, or "-1" when the server could not be reached. */
    void onError(String msg, String code, String url);
}
