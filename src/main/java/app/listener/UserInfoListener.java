package app.listener;

import android.os.Handler;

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
     * On error progressRunnable is never posted, so the splash does not move on from here.
     */
    @Override
    public void onError(String code, String msg, String data) {}

    @Override
    public void onSuccess(Object data) {
        MyApplication.setUserInfo((UserInfo) data);
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // The runnable runs after 30 ms.
        new Handler().postDelayed(activity.progressRunnable, 30);
    }
}
