package ad.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Loads native feed ads for a code id, at once when the mediation config is there, otherwise when
 * it arrives, and hands the answer to its load callback.
 */
public class NativeAdHolder {
    public Context context;
    public String codeId;
    public int adCount;
    public GMNativeAdLoadCallback adListener;
    public GMUnifiedNativeAd nativeAd;

    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    public NativeAdHolder(Activity activity, String codeId, GMNativeAdLoadCallback adListener) {
        this.context = activity;
        this.codeId = codeId;
        this.adListener = adListener;
    }

    /**
     * Asks for count ads of codeId; style is the caller's layout kind and does not change the
     * request.
     */
    public void loadAd(String codeId, int count, int style) {
        this.codeId = codeId;
        this.adCount = count;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadAd() {
        nativeAd = new GMUnifiedNativeAd(context, codeId);
        nativeAd.loadAd(new GMAdSlotNative.Builder().setAdCount(adCount).build(), adListener);
    }
}
