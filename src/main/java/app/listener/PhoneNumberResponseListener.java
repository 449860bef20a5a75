/*
 * Stores the UserInfo from a successful reply in the application and fills the phone field of
 * LoginMobileAfterActivity with its phone number; errors are ignored.
 */
package app.listener;

import com.music.ring.MyApplication;
import com.music.ring.activity.LoginMobileAfterActivity;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.interceptors.OnResponseListener;

public class PhoneNumberResponseListener implements OnResponseListener {
    public final LoginMobileAfterActivity activity;

    public PhoneNumberResponseListener(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        UserInfo info = (UserInfo) obj;
        // The field below is filled from MyApplication.getUserInfo(), so this call must come
        // first.
        MyApplication.setUserInfo(info);
        //获取手机号
        activity.et_phone.setText(MyApplication.getUserInfo().getPhoneNum());
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}
