package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for GroMore's full-screen interstitial ad. No ad network is here: a load answers
 * "no fill" through the load-fail callback on the main Looper, so the ad is never ready and is
 * never shown.
 */
public class GMInterstitialFullAd {
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onInterstitialFullLoadFail(AdError.NO_FILL));
    }

    public boolean isReady() {
        return false;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
    }

    public void showAd(Activity activity) {
    }
}
