/*
 * Handles the result of the one-key login environment check. A failure sets the activity's
 * envAvailable flag to false and logs the message. A success whose code is 600024 calls
 * accelerateLoginPage with 5000 and reports to PreLoginResultListener.
 */
package app.listener;

import android.util.Log;

import com.music.ring.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class EnvCheckTokenListener implements UMTokenResultListener {
    public final LoginByWxActivity activity;

    public EnvCheckTokenListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(String msg) {
        activity.envAvailable = false;
        Log.e(LoginByWxActivity.TAG, "checkEnvAvailable：" + msg);
    }

    @Override
    public void onTokenSuccess(String msg) {
        try {
            Log.i(LoginByWxActivity.TAG, "checkEnvAvailable：" + msg);
            // If msg cannot be parsed, the catch below only logs it, and envAvailable keeps its
            // earlier value.
            UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
            if ("600024".equals(tokenRet.getCode())) {
                activity.verifyHelper.accelerateLoginPage(5000, new PreLoginResultListener(activity));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
