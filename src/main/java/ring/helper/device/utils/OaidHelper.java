package ring.helper.device.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import app.sdk.common.helper.OaidResultListener;

/**
 * Looks up the device's advertising id off the main thread and always answers on the main thread,
 * with the id or with the error, so that the splash chain goes on either way.
 */
public class OaidHelper {
  public static void getOAID(Context context, final OaidResultListener listener) {
    final Context appContext = context.getApplicationContext();
    final Handler handler = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          final String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
          if (TextUtils.isEmpty(id)) throw new IllegalStateException("no device id");
          handler.post(new Runnable() {
            @Override
            public void run() {
              listener.onOAIDGetComplete(id);
            }
          });
        } catch (final Exception e) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              listener.onOAIDGetError(e);
            }
          });
        }
      }
    }).start();
  }
}
