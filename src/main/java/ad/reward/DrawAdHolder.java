package ad.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMDrawAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.draw.GMUnifiedDrawAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotDraw;

/**
 * Loads one draw ad for a code id and hands the answer to its load callback.
 */
public class DrawAdHolder {
    public static String TAG = "DrawAdHolder";

    public Context context;
    public String codeId;
    public GMDrawAdLoadCallback adListener;
    public GMUnifiedDrawAd drawAd;

    /**
     * Loads codeId once the mediation config arrives; codeId must be set before.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(codeId);
        }
    };

    public DrawAdHolder(Activity activity, GMDrawAdLoadCallback adListener) {
        this.context = activity;
        this.adListener = adListener;
    }

    public void loadAd(String codeId) {
        this.codeId = codeId;
        drawAd = new GMUnifiedDrawAd(context, codeId);
        drawAd.loadAd(new GMAdSlotDraw.Builder().build(), adListener);
    }

    /**
     * Drops the config callback; the ads already handed out stay usable.
     */
    public void release() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }
}
