/*
 * Receives the token result from the one-key login page. On success it dismisses the progress
 * dialog. For code 600000 it also stores the token on the activity and runs OneKeyLoginRunnable on
 * ThreadPoolHelper.executor. On failure it dismisses the dialog and closes the login page. When
 * the stored province status is 1, it leaves the activity through onBackPressed.
 */
package app.listener;

import android.util.Log;

import com.music.ring.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.music.ring.storage.AppSettings;
import app.helper.ThreadPoolHelper;

public class OneKeyLoginTokenListener implements UMTokenResultListener {
    public final LoginByWxActivity activity;

    public OneKeyLoginTokenListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(final String msg) {
        Log.e(LoginByWxActivity.TAG, "一键登录获取token失败：" + msg);
        // 关闭加载框
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
            System.out.println("phoneTokenCode==================" + tokenRet.getCode());
            // Any code other than 700000 enters this branch. With province status 1, the method
            // returns right after onBackPressed. Otherwise the page is closed here and then closed
            // again below.
            if (!"700000".equals(tokenRet.getCode())) {
                if (AppSettings.getSettings(activity).getProvinceStatus() == 1) {
                    activity.onBackPressed();
                    return;
                } else {
                    activity.verifyHelper.quitLoginPage();
                }
            }
        } catch (Exception e) {
            // If msg cannot be parsed, the code check is skipped, and the steps below still run.
            e.printStackTrace();
        }
        // Reached for code 700000, for other codes when province status is not 1, and after a
        // parse error.
        activity.verifyHelper.quitLoginPage();
        if (AppSettings.getSettings(activity).getProvinceStatus() == 1) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onTokenSuccess(final String msg) {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
            if ("600001".equals(tokenRet.getCode())) {
                Log.i(LoginByWxActivity.TAG, "唤起授权页成功：" + msg);
            }
            // Code 600001 only logs; only 600000 carries a token that is used.
            if ("600000".equals(tokenRet.getCode())) {
                Log.i(LoginByWxActivity.TAG, "获取token成功：");
                // The token is kept on the activity and also passed to the runnable.
                activity.token = tokenRet.getToken();

                // 微信登录
                OneKeyLoginRunnable oneKeyLoginRunnable = new OneKeyLoginRunnable(activity, activity.token);
                ThreadPoolHelper.executor.execute(oneKeyLoginRunnable);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
