package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Stand-in for the WeChat open SDK. The SDK only talks to the WeChat app, a sign-in and billing
 * service that is not here. As WeChat does, this API answers each request by starting the app's
 * own <package>.wxapi.WXEntryActivity, whose handleIntent call hands the answer to the activity:
 * - a SendAuth.Req answers with a code that stands for the WeChat account of this install (the
 *   same on each sign-in); the app's server exchanges it for the user.
 * - a PayReq answers unpaid: errCode -2, the user cancelled. Only a test's own call of
 *   answerPayForTest (for example with 0, paid) changes that answer; nothing in the app, its
 *   settings or this stand-in makes a payment paid.
 */
public class WXAPIFactory {
    private static int payAnswer = -2;

    public static void answerPayForTest(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                final Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req instanceof SendAuth.Req) {
                    answer.putExtra("code", account(context));
                } else {
                    answer.putExtra("errCode", payAnswer);
                }
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                if (intent.hasExtra("code")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("code");
                    resp = auth;
                } else {
                    resp = new PayResp();
                    resp.errCode = intent.getIntExtra("errCode", -2);
                }
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static String account(Context context) {
        SharedPreferences sp = context.getSharedPreferences("wechat", Context.MODE_PRIVATE);
        String account = sp.getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            sp.edit().putString("account", account).apply();
        }
        return account;
    }
}
