package com.svkj.lib_trackx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad-report (attribution) SDK. Its server is not here, so the report switch is
 * "1", which the app reads as "ads on"; a registered callback gets it on the main Looper, as the
 * SDK answers after its request.
 */
public class TrackManager {
    private static final TrackManager instance = new TrackManager();
    private static final String SWITCH_VALUE = "1";

    public interface OnTrackSwitchCallback {
        void onFinish(String switchValue, String switchValue1);
    }

    public static TrackManager getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void init(Application application, AdChannel channel) {
    }

    public void setTrackSwitchCallback(OnTrackSwitchCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(SWITCH_VALUE, SWITCH_VALUE));
    }

    public String getSwitchValue() {
        return SWITCH_VALUE;
    }
}
