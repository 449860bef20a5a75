package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's answer base type (see WXAPIFactory): errCode 0 is success.
 */
public abstract class BaseResp {
    public int errCode;
}
