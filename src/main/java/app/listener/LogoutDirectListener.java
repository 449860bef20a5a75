/*
 * Confirm callback for the log-out dialog. The right button clears the local session at once, with
 * no server call, and returns to the WeChat login screen; the left button does nothing.
 */
package app.listener;

import android.content.Intent;

import com.music.ring.MyApplication;
import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.activity.SettingActivity;
import com.music.ring.net.Net;

import app.ring.dialog.TwoButtonDialog;
import app.music.ring.storage.AppSettings;

/**
 * 退出登录，确定监听
 */
public class LogoutDirectListener implements TwoButtonDialog.TwoButtonCallback {

    private final SettingActivity activity;

    public LogoutDirectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // Net.get(), the in-memory user info and id, and the saved user info are all cleared
        // before the login screen starts.
        Net.get().clear();
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        AppSettings.saveUserInfo(activity, null);
        activity.startActivity(new Intent(activity, LoginByWxActivity.class));
        // Finishing the settings screen means the back button cannot return to it.
        activity.finish();
    }
}
