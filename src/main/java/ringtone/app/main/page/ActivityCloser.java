package ringtone.app.main.page;

import android.app.Activity;

import java.util.HashMap;

/**
 * The live activities by local class name, so that an ad callback can close the screen it was
 * shown over.
 */
public class ActivityCloser {
  public static final HashMap<String, Activity> activities = new HashMap<>();

  public static void add(Activity activity) {
    activities.put(activity.getLocalClassName(), activity);
  }

  public static void remove(String name) {
    activities.remove(name);
  }

  public static void close(String name) {
    Activity activity = activities.remove(name);
    if (activity != null && !activity.isFinishing()) activity.finish();
  }
}
