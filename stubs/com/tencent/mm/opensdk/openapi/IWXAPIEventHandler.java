package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat open SDK's answer callback, as the app's WXEntryActivity implements it.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
