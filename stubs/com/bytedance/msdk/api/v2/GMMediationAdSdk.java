package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GroMore ad mediation SDK. No ad network is here: initialize() makes the config
 * count as loaded and answers the registered config callbacks on the main Looper, as the SDK
 * does; every ad load then answers "no fill" (AdError.NO_FILL), so the app's fall-backs run.
 */
public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        new Handler(Looper.getMainLooper()).post(GMMediationAdSdk::answerCallbacks);
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /**
     * Each callback gets one configLoad(), once the config has loaded.
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
        if (configLoaded) {
            new Handler(Looper.getMainLooper()).post(GMMediationAdSdk::answerCallbacks);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    private static void answerCallbacks() {
        List<GMSettingConfigCallback> due = new ArrayList<>(callbacks);
        callbacks.clear();
        for (GMSettingConfigCallback callback : due) {
            callback.configLoad();
        }
    }
}
