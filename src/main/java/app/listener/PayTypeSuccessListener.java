/*
 * After a successful VIP payment reply, stores the returned UserInfo in the application. It then
 * calls ServerApi.postPayType with 0 and ServerApi.postOperation with the application's extraText,
 * appCount and 6. Finally it closes the VIP activity; errors are ignored.
 */
package app.listener;

import com.music.ring.MyApplication;
import com.music.ring.activity.BecomeVipActivityNew;
import com.music.ring.bean.UserInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

public class PayTypeSuccessListener implements OnResponseListener {
    public final BecomeVipActivityNew activity;

    public PayTypeSuccessListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        MyApplication.setUserInfo((UserInfo) obj);
        ServerApi.postPayType(0);
        ServerApi.postOperation(MyApplication.extraText, MyApplication.appCount, 6);
        // Finishing comes after both calls, so they are issued while the activity still exists.
        activity.finish();
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}
