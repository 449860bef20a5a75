package ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * Loads a reward video for a slot id at once when the ad config is there, otherwise when it
 * arrives.
 */
public class RewardAdHolder {
    public RewardAdLoader adManager;

    public RewardAdHolder(Activity activity, String slotId, int orientation, GMRewardedAdLoadCallback callback) {
        adManager = new RewardAdLoader(activity, callback);
        adManager.codeId = slotId;
        adManager.orientation = orientation;
        if (GMMediationAdSdk.configLoadSuccess()) {
            adManager.loadAd(slotId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(adManager.configCallback);
        }
    }
}
