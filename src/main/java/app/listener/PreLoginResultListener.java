/*
 * Receives the outcome of the pre-fetch that EnvCheckTokenListener starts, and only logs it:
 * success logs the vendor, and failure logs the returned message.
 */
package app.listener;

import android.util.Log;

import com.music.ring.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMPreLoginResultListener;

public class PreLoginResultListener implements UMPreLoginResultListener {
    public final LoginByWxActivity activity;

    public PreLoginResultListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String vendor) {
        // This check has an empty body, so every vendor is handled the same way.
        if ("CMCC".equals(vendor)) {
        }
        Log.e(LoginByWxActivity.TAG, "预取号成功: " + vendor);
    }

    @Override
    public void onTokenFailed(String vendor, String ret) {
        Log.e(LoginByWxActivity.TAG, "预取号失败：, " + ret);
    }
}
