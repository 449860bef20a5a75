/*
 * Receives the reply to the unregister request. On success it runs the same local log-out as
 * LogoutDirectListener and opens the login screen. On error it does nothing, so the user stays
 * signed in on the settings screen.
 */
package app.listener;

import android.content.Intent;

import com.music.ring.MyApplication;
import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.SettingActivity;
import com.music.ring.net.Net;
import com.music.ring.net.interceptors.OnResponseListener;

import app.music.ring.storage.AppSettings;

/**
 * 注销账号成功后退出登录
 */
public class LogoutResponseListener implements OnResponseListener {

    private final SettingActivity activity;

    public LogoutResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, String code, String url) {
    }

    @Override
    public void onSuccess(Object data) {
        // Session data is cleared only after the server confirms the deletion, so a failed request
        // leaves it in place.
        Net.get().clear();
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        AppSettings.saveUserInfo(activity, null);
        activity.startActivity(new Intent(activity, LoginByWxActivity.class));
        activity.finish();
    }
}
