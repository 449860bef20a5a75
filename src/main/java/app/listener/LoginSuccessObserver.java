/*
 * Handles the login API result for LoginActivity. On success it stores the returned LoginBean in
 * MyApplication.loginBean and shows a success toast. It then opens PayActivity when
 * activity.buyRequested is set, and always closes the login screen.
 */
package app.listener;

import android.content.Intent;

import com.music.ring.MyApplication;
import com.music.ring.activity.LoginActivity;
import com.music.ring.activity.PayActivity;
import com.music.ring.bean.LoginBean;
import com.music.ring.net.ApiObserver;
import com.music.ring.net.Response;

import app.util.DeviceUtils;

public class LoginSuccessObserver extends ApiObserver<LoginBean> {
    public final LoginActivity activity;

    public LoginSuccessObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<LoginBean> t) {
        MyApplication.loginBean = t.getData();
        DeviceUtils.showToast(activity, "登录成功！");
        if (activity.buyRequested) {
            activity.startActivity(new Intent(activity, PayActivity.class));
        }
        // finish runs after startActivity, so the login screen leaves the back stack whether or
        // not the payment screen was opened.
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
