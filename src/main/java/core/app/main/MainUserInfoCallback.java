/*
 * Takes the user info returned by the main screen's request and stores it application-wide through
 * MyApplication.setUserInfo.
 */
package core.app.main;

import com.music.ring.MainActivity;
import com.music.ring.MyApplication;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.interceptors.OnResponseListener;

/**
 * 主页用户信息
 */
public class MainUserInfoCallback implements OnResponseListener {
    private final MainActivity activity;

    public MainUserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects the response layer to deliver a UserInfo; any other type throws
        // ClassCastException here.
        MyApplication.setUserInfo((UserInfo) data);
    }

    /**
     * The stored user info stays as it was.
     */
    @Override
    public void onError(String code, String msg, String data) {}
}
