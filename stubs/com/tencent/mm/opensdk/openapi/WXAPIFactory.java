package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK. The SDK only talks to the WeChat app, a sign-in and billing
 * service that is not here, so this API talks to nothing:
 * - a PayReq answers unpaid: sendReq returns and nothing is paid, and no pay result comes back.
 *   WeChat answers a payment through the app's own WXPayEntryActivity; a test that needs a paid
 *   answer delivers it there itself (a paid result, errCode 0). Only a test's own call may do
 *   that: nothing here, in the app or in its settings makes a payment paid.
 * - a SendAuth.Req is not answered yet (WeChat answers it through the app's WXEntryActivity).
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return true;
            }
        };
    }
}
