package com.bytedance.msdk.api.v2.ad.draw;

import android.content.Context;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GroMore's draw ad loader. No ad network is here: there is no bidding or cache information.
 */
public class GMUnifiedDrawAd {
    public GMUnifiedDrawAd(Context context, String adUnitId) {
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return Collections.emptyList();
    }

    public void destroy() {
    }
}
