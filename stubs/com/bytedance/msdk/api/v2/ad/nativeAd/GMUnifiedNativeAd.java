package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;


/**
 * Stand-in for GroMore's native ad loader. No ad network is here.
 */
public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void destroy() {
    }
}
