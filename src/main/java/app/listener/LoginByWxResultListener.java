/*
 * Handles the server's reply to a login request. On success it takes the user id and authorization
 * from the reply and stores them in app settings and on MyApplication. It then requests that
 * user's info, handing the reply to a LoginByWxSuccessListener bound to the same activity.
 */
package app.listener;

import com.music.ring.MyApplication;
import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.bean.LoginNewBean;
import com.music.ring.net.Net;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;
import app.music.ring.storage.AppSettings;

public class LoginByWxResultListener implements OnResponseListener {

    public final LoginByWxActivity activity;

    public LoginByWxResultListener(LoginByWxActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result) {
        // The result must be a LoginNewBean; any other type throws ClassCastException here.
        LoginNewBean bean = (LoginNewBean) result;
        // Net state is cleared before the new credentials are stored and used.
        Net.get().clear();
        // The authorization is stored before getUserInfo, so that call already carries it.
        AppSettings.setAuthorization(activity, bean.getAuthorization());
        MyApplication.setUserId(bean.getUserId());
        ServerApi.getUserInfo(bean.getUserId(), new LoginByWxSuccessListener(activity));
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}
