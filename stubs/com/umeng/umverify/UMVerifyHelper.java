package com.umeng.umverify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.util.UUID;

/**
 * Stand-in for Umeng one-key (carrier number) login. The carrier service is not here and shows no
 * login page: each call answers the app's listener on the main Looper, as the SDK would. The
 * environment check answers "600024" (available); a token request answers "600000" with a token
 * that stays the same for this install, standing for the device's phone number; the app hands it
 * to its server.
 */
public class UMVerifyHelper {
    private static final UMVerifyHelper instance = new UMVerifyHelper();
    private UMTokenResultListener listener;

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        answer("{\"code\":\"600024\"}");
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener preLoginListener) {
        new Handler(Looper.getMainLooper()).post(() -> preLoginListener.onTokenSuccess(""));
    }

    public void getLoginToken(Context context, int timeout) {
        SharedPreferences sp = context.getSharedPreferences("umverify", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString("token", token).apply();
        }
        answer("{\"code\":\"600000\",\"token\":\"" + token + "\"}");
    }

    public void quitLoginPage() {
    }

    private void answer(String ret) {
        UMTokenResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onTokenSuccess(ret));
    }
}
