package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat open SDK's answer to a PayReq (see WXAPIFactory).
 */
public class PayResp extends BaseResp {
}
