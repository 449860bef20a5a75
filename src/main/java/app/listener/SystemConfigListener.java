/*
 * Handles the system config reply during splash startup and then picks the next step. With no
 * saved token it calls loginAndFetchConfig. Otherwise it requests the saved user's info, with
 * UserInfoListener handling the reply. Both outcomes save a config before moving on.
 */
package app.listener;

import android.text.TextUtils;

import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import app.music.ring.storage.AppSettings;

/**
 * 系统配置
 */
public class SystemConfigListener implements OnResponseListener {

    private final HomeSplashActivity activity;

    public SystemConfigListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, String code, String url) {
        // On error a fresh config with value 1 is saved, the same value TrackSwitchListener sets
        // when the switch is empty or 0.
        MyAppServerConfigInfo info = new MyAppServerConfigInfo();
        info.setValue("1");
        AppSettings.saveServerConfig(activity, info);
        if (TextUtils.isEmpty(AppSettings.getSavedToken(activity))) {
            activity.loginAndFetchConfig();   // 未登录
        } else {
            ServerApi.getUserInfo(AppSettings.getSavedUserId(activity), new UserInfoListener(activity));
        }
    }

    @Override
    public void onSuccess(Object data) {
        MyAppServerConfigInfo info = (MyAppServerConfigInfo) data;
        // The value TrackSwitchListener put in serverConfig overrides the server's value whenever
        // it exists. For example, a switch of 5 gives 0 here, whatever the server sent.
        if (activity.serverConfig != null) {
            info.setValue(activity.serverConfig.getValue()+"");
        }
        AppSettings.saveServerConfig(activity, info);
        if (TextUtils.isEmpty(AppSettings.getSavedToken(activity))) {
            activity.loginAndFetchConfig();   // 未登录
        } else {
            ServerApi.getUserInfo(AppSettings.getSavedUserId(activity), new UserInfoListener(activity));
        }
    }
}
