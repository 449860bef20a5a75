package ad.reward;

import android.content.Context;
import android.graphics.Rect;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;

import java.lang.ref.SoftReference;

import support.screen.common.util.DisplayUtils;

/**
 * Holds the state of a splash ad that shrinks into a small window in a corner: the ad, where it
 * was on screen, and the size and place of the small window.
 */
public class SplashEventSource {
  private static final SplashEventSource INSTANCE = new SplashEventSource();

  /** Marks the ones who follow the small window. */
  public interface SplashEventListener {
  }

  public boolean splashShowing;
  public Rect windowRect;
  public GMSplashMinWindowListener windowListener;
  public int minWindowWidth;
  public int minWindowHeight;
  public int decorWidth;
  public int decorHeight;
  /** 0 docks the window on the left, otherwise on the right. */
  public int position = 1;
  public int marginEdge;
  public int marginBottom;
  public long animationDuration = 300;
  public SoftReference<GMSplashAd> splashAdRef;
  public int[] originLocation = new int[2];

  public static SplashEventSource getInstance() {
    return INSTANCE;
  }

  /** Default small-window size and margins, in pixels of this screen. */
  public void init(Context context) {
    minWindowWidth = DisplayUtils.dp2px(context, 90);
    minWindowHeight = DisplayUtils.dp2px(context, 160);
    marginEdge = DisplayUtils.dp2px(context, 16);
    marginBottom = DisplayUtils.dp2px(context, 100);
  }
}
