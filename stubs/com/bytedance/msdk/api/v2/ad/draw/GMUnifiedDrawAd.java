package com.bytedance.msdk.api.v2.ad.draw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GroMore's draw ad loader. No ad network is here: a load answers "no fill" through
 * the load-fail callback on the main Looper, and there is no bidding or cache information.
 */
public class GMUnifiedDrawAd {
    public GMUnifiedDrawAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotDraw slot, GMDrawAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadFail(AdError.NO_FILL));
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
