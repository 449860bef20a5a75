package r.h.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for an unidentified device-id SDK, under the obfuscated names the app calls. The
 * holder b_2.a is the one helper; its a is the app context and b the device id. f(Context) gives
 * the stored id, or "" when there is none; d(Context, helper) gets a new id on the main Looper,
 * puts it in helper.b and stores it. The stand-in's id is a random one, kept for this install.
 */
public class a {
    public Context a;
    public String b;

    public static class b_2 {
        public static final a a = new a();
    }

    public static String f(Context context) {
        return context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("id", "");
    }

    public static void d(Context context, a helper) {
        new Handler(Looper.getMainLooper()).post(() -> {
            helper.b = UUID.randomUUID().toString();
            context.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("id", helper.b).apply();
        });
    }
}
