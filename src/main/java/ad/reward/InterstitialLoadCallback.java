/*
 * Receives the load result of an interstitial full-screen ad requested by an AdController, and
 * shows the ad as soon as it loads. On success it reads the ad from the host's interstitialAd
 * holder and, if the ad reports ready, attaches the host's interstitialListener and shows it on
 * the host context cast to Activity. On a load failure it logs the error and, for the same matched
 * slot id that InterstitialListener checks, closes the host activity. The cache callback only
 * logs.
 */
package ad.reward;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import ringtone.app.main.page.ActivityCloser;

public class InterstitialLoadCallback implements GMInterstitialFullAdLoadCallback {
    private static final String TAG = "Wallpaper";

    public final AdController host;

    public InterstitialLoadCallback(AdController host){
        this.host = host;
    }

    @Override
    public void onInterstitialFullAdLoad() {
        Log.e(TAG, "load interaction ad success ! ");

        AdController c = host;
        AdSlotHolder holder = c.interstitialAd;
        if(holder != null){
            GMInterstitialFullAd fullAd = holder.wrapper.interstitialFullAd;
            // show the ad right away once it is ready
            if(fullAd != null && fullAd.isReady()){
                AdSlotHolder slotHolder = c.interstitialAd;
                Activity activity = (Activity) c.context;
                GMInterstitialFullAdListener listener = c.interstitialListener;
                InterstitialAdWrapper wrapper = slotHolder.wrapper;
                if(wrapper != null){
                    GMInterstitialFullAd readyAd = wrapper.interstitialFullAd;
                    if(readyAd != null){
                        // The listener is attached before showAd so that the show, click and close
                        // events reach InterstitialListener, which reports them and clears the
                        // wrapper.
                        readyAd.setAdInterstitialFullListener(listener);
                        slotHolder.wrapper.interstitialFullAd.showAd(activity);
                    }
                }
            }
        }

    }

    @Override
    public void onInterstitialFullCached() {
        Log.d(TAG, "onFullVideoCached....缓存成功！");
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
        // Without this, a failed load for that slot would leave the screen open with no ad to
        // close it.
        if("YOUR_INTERSTITIAL_AD_ID".equals(host.interstitialSlotId)) ActivityCloser.close(((Activity)host.context).getLocalClassName());
    }
}
