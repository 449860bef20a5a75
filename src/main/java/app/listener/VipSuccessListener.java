/*
 * Handles the refreshed user info after a VIP purchase. It stores the user, reports the pay source
 * and an operation to the server, and closes the purchase screen. Errors are ignored and the
 * screen stays open.
 */
package app.listener;

import com.music.ring.MyApplication;
import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

/**
 * 购买VIP成功
 */
public class VipSuccessListener implements OnResponseListener {
    private final BecomeVipNewActivity activity;

    public VipSuccessListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        MyApplication.setUserInfo(info);
        // Both reports are sent without a listener, so their outcome is not observed here; the 6
        // is passed to postOperation as given.
        ServerApi.postPayType(activity.fromCode);
        ServerApi.postOperation(MyApplication.extraText, MyApplication.appCount, 6);
        activity.finish();
    }

    @Override
    public void onError(String msg, String code, String url) {}
}
