package app.listener;

import com.music.ring.MyApplication;
import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.interceptors.OnResponseListener;

/**
 * 请求用户信息监听
 */
public class UserInfoListener implements OnResponseListener {

    private final HomeSplashActivity activity;

    public UserInfoListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Without the user's info the splash still moves on, as an unknown user.
     */
    @Override
    public void onError(String msg, String code, String url) {
        activity.handler.postDelayed(activity.progressRunnable, 30);
    }

    @Override
    public void onSuccess(Object data) {
        MyApplication.setUserInfo((UserInfo) data);
        // Posted on the splash's own handler, which removes it when the splash is destroyed. The
        // runnable runs after 30 ms.
        activity.handler.postDelayed(activity.progressRunnable, 30);
    }
}
