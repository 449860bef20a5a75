/*
 * Shares state with the controller it is given: a successful load sets its loaded flag and
 * nativeAd to the first ad and builds the view through controller.createFeedView, while a failed
 * load only clears loaded and logs the code and message.
 */
package ad.reward;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.List;

/**
 * Puts the first loaded feed ad into its card; a failed or empty load leaves the card as it is.
 */
public class NativeAdLoadCallback implements GMNativeAdLoadCallback {
    public final FeedAdUtils controller;
    public final FrameLayout container;

    public NativeAdLoadCallback(FeedAdUtils controller, FrameLayout container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> ads) {
        // An empty list returns without touching loaded, so an earlier true stays.
        if (ads.isEmpty()) {
            Log.e("FeedAdUtils", "on feed: ad is null!");
            return;
        }
        controller.loaded = true;
        controller.nativeAd = ads.get(0);
        // Clearing first keeps only one ad view in the card.
        container.removeAllViews();
        container.addView(controller.createFeedView(container, controller.nativeAd));
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        controller.loaded = false;
        Log.e("FeedAdUtils", "load feed ad error : " + adError.code + ", " + adError.message);
    }
}
