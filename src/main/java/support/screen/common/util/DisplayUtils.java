package support.screen.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and unit conversion.
 */
public class DisplayUtils {
  /** Set once the ad SDK has been initialised in this process. */
  public static boolean sdkInitialized = false;

  public static int dp2px(Context context, int dp) {
    return dpToPx(context, dp);
  }

  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static void removeFromParent(View view) {
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }
}
