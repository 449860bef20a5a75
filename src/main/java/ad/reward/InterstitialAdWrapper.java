package ad.reward;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;

/**
 * Holds one interstitial ad until it has been shown or clicked.
 */
public class InterstitialAdWrapper {
    public GMInterstitialFullAd interstitialFullAd;

    public InterstitialAdWrapper(GMInterstitialFullAd interstitialFullAd) {
        this.interstitialFullAd = interstitialFullAd;
    }

    /**
     * Drops the reference only; the ad itself is left alone.
     */
    public void clear() {
        interstitialFullAd = null;
    }
}
