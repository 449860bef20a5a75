/*
 * Handles the event callbacks of an interstitial full-screen ad on behalf of an AdController host.
 * Click and show events take the ad out of the host's interstitialAd wrapper, clear the wrapper,
 * and pass the ad's shown eCPM info to DeviceUtils.reportAdEvent, with 1 as the last argument for
 * a click and 0 for a show. A close, a show failure or a video error closes the host activity
 * through ActivityCloser, but only when the host's interstitial slot id matches the fixed id
 * compared here. All other callbacks only log.
 */
package ad.reward;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

import app.util.DeviceUtils;
import lib.outline.text.support.FileUtils;
import ringtone.app.main.page.ActivityCloser;

public class InterstitialListener implements GMInterstitialFullAdListener {

    private static final String TAG = "Wallpaper";

    /**
     * Same host that InterstitialLoadCallback uses, so both classes read and write the one
     * interstitialAd holder; its context is cast to Activity without a check.
     */
    public final AdController host;

    public InterstitialListener(AdController host){
        this.host = host;
    }

    @Override
    public void onAdLeftApplication() {
        Log.d(TAG, "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Log.d(TAG, "onAdOpened");
    }

    @Override
    public void onInterstitialFullClick() {
        Log.d(TAG, "onInterstitialFullClick");
        // Resolves to null when the host has no holder, so an event arriving with nothing loaded
        // is only logged.
        InterstitialAdWrapper wrapper = host.interstitialAd != null ? host.interstitialAd.wrapper : null;
        if(wrapper != null){
            GMInterstitialFullAd fullAd = wrapper.interstitialFullAd;
            // The ad is copied into a local before clear(), so the eCPM report below still has it
            // after the wrapper is emptied.
            wrapper.clear();
            if(fullAd != null){
                GMAdEcpmInfo adEcpmInfo = fullAd.getShowEcpm();
                // Without eCPM info there is nothing to report, so the method ends here.
                if(adEcpmInfo==null){
                    return;
                }
                adEcpmInfo.getPreEcpm();
                DeviceUtils.reportAdEvent(null,adEcpmInfo,4,1 );
            }
        }
    }

    @Override
    public void onInterstitialFullClosed() {
        Log.d(TAG, "onInterstitialFullClosed");
        // Closes the activity by its local class name, as for a show failure and a video error, so
        // that screen never stays open after this slot's ad ends.
        if("YOUR_INTERSTITIAL_AD_ID".equals(host.interstitialSlotId)) ActivityCloser.close(((Activity)host.context).getLocalClassName());
    }

    @Override
    public void onInterstitialFullShow() {
        Log.d("AD_INner", "onInterstitialFullShow");
        // Preloading starts from the show event, before the wrapper is cleared below.
        DeviceUtils.preloadAds(((Activity)(host.context)),2);
        InterstitialAdWrapper wrapper = host.interstitialAd != null ? host.interstitialAd.wrapper : null;
        if(wrapper != null ){
            GMInterstitialFullAd fullAd = wrapper.interstitialFullAd;
            wrapper.clear();
            if(fullAd != null){
                GMAdEcpmInfo adEcpmInfo = fullAd.getShowEcpm();
                if(adEcpmInfo==null){
                    return;
                }
                adEcpmInfo.getPreEcpm();
                DeviceUtils.reportAdEvent(null,adEcpmInfo,4,0 );
            }
        }
    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        FileUtils.logMessage(new StringBuilder().append("onInterstitialFullShowFail="), adError != null ? adError.message + "code=" + adError.code : "", TAG);
        if("YOUR_INTERSTITIAL_AD_ID".equals(host.interstitialSlotId)) ActivityCloser.close(((Activity)host.context).getLocalClassName());
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        Log.d(TAG, "onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d(TAG, "onVideoError");
        if("YOUR_INTERSTITIAL_AD_ID".equals(host.interstitialSlotId)) ActivityCloser.close(((Activity)host.context).getLocalClassName());
    }
}
