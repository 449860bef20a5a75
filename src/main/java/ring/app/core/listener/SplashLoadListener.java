package ring.app.core.listener;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.music.ring.activity.HomeSplashActivity;

/**
 * A loaded splash ad is shown in the splash's container, with its small-window listener; a failed
 * or timed-out load moves the splash on.
 */
public class SplashLoadListener implements GMSplashAdLoadCallback {
  public final HomeSplashActivity activity;

  public SplashLoadListener(HomeSplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSplashAdLoadSuccess() {
    activity.minWindowListener = activity.new SplashMinWindowListener(activity, activity.splashAd, activity.adContainer, true);
    activity.splashAd.setMinWindowListener(activity.minWindowListener);
    activity.splashAd.showAd(activity.adContainer);
  }

  @Override
  public void onSplashAdLoadFail(AdError adError) {
    activity.navigateNext();
  }

  @Override
  public void onAdLoadTimeout() {
    activity.navigateNext();
  }
}
