/*
 * Runs on a worker thread, then posts to the activity's UI thread, where it closes the one-key
 * login page. There it also sends the token to ServerApi.loginByWx with type 2 and routes the
 * reply to OneKeyLoginResultListener.
 */
package app.listener;

import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.net.ServerApi;

public class OneKeyLoginRunnable implements Runnable {
    public final LoginByWxActivity activity;
    public final String token;

    public OneKeyLoginRunnable(LoginByWxActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        // Closing the login page touches views, and Android requires view work on the UI thread,
        // so both steps are posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.verifyHelper.quitLoginPage();
                ServerApi.loginByWx(2, token, new OneKeyLoginResultListener(activity));
            }
        });
    }
}
