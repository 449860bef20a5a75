/*
 * Receives the device OAID lookup result on the splash screen. Success stores the id in
 * MyApplication.oaid. Either outcome then registers a TrackSwitchListener, so startup continues
 * even when the id cannot be read.
 */
package app.listener;

import com.music.ring.MyApplication;
import com.music.ring.activity.HomeSplashActivity;
import com.svkj.lib_trackx.TrackManager;

import app.sdk.common.helper.OaidResultListener;

/**
 * 获取OAID
 */
public class OaidCallback implements OaidResultListener {

    private final HomeSplashActivity activity;

    public OaidCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        MyApplication.oaid = oaid;
        TrackManager.getInstance().setTrackSwitchCallback(new TrackSwitchListener(activity));
    }

    @Override
    public void onOAIDGetError(Exception error) {
        // On error MyApplication.oaid is left unchanged.
        TrackManager.getInstance().setTrackSwitchCallback(new TrackSwitchListener(activity));
    }
}
