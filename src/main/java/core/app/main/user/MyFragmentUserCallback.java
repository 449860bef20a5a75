/*
 * Stores the user info returned for the "my" page application-wide, then has that fragment redraw;
 * an error changes nothing.
 */
package core.app.main.user;

import com.music.ring.MyApplication;
import com.music.ring.bean.UserInfo;
import com.music.ring.fragment.MyFragment;
import com.music.ring.net.interceptors.OnResponseListener;

/**
 * 我的页面用户信息
 */
public class MyFragmentUserCallback implements OnResponseListener {
    private final MyFragment fragment;

    public MyFragmentUserCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        MyApplication.setUserInfo((UserInfo) data);
        // This runs after the store, so the fragment redraws only once the application-wide user
        // has changed.
        fragment.refreshUserInfo();
    }

    @Override
    public void onError(String code, String msg, String data) {}
}
