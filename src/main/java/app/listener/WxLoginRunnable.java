package app.listener;

import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.net.ServerApi;

public class WxLoginRunnable implements Runnable {
    public final LoginByWxActivity activity;
    public final String wxCode;

    public WxLoginRunnable(LoginByWxActivity activity, String wxCode) {
        this.activity = activity;
        this.wxCode = wxCode;
    }

    /**
     * Executed from a thread pool, but both steps are posted to the UI thread, closing the login
     * page before the login request starts.
     */
    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.verifyHelper.quitLoginPage();
                ServerApi.loginByWx(2, wxCode, new OneKeyLoginResultListener(activity));
            }
        });
    }
}
