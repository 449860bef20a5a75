/*
 * On a successful login reply, stores the returned UserInfo in the application and posts
 * EB_UpdateUserInfo(true) on the default EventBus for its subscribers. It then closes the login
 * activity; errors are ignored.
 */
package app.listener;

import org.greenrobot.eventbus.EventBus;
import com.music.ring.MyApplication;
import com.music.ring.activity.LoginByWxActivity;
import com.music.ring.bean.EB_UpdateUserInfo;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.interceptors.OnResponseListener;

public class LoginByWxSuccessListener implements OnResponseListener {
    public final LoginByWxActivity activity;

    public LoginByWxSuccessListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        MyApplication.setUserInfo((UserInfo) obj);

        //发送通知
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));

        // Finishing comes last, so the user info is stored and the event posted before the screen
        // closes.
        activity.finish();
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}
