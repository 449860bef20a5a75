package ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Loads one interstitial ad for a unit id as soon as it is made; the load callback gets the
 * answer.
 */
public class AdSlotHolder {
    public InterstitialAdWrapper wrapper;

    public AdSlotHolder(Activity activity, String unitId, GMInterstitialFullAdLoadCallback callback) {
        wrapper = new InterstitialAdWrapper(new GMInterstitialFullAd(activity, unitId));
        wrapper.interstitialFullAd.loadAd(new GMAdSlotInterstitialFull.Builder().build(), callback);
    }
}
