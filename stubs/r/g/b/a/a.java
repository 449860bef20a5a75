package r.g.b.a;

import android.content.Context;

/**
 * Stand-in for an unidentified outside SDK, under the obfuscated names the app calls: c() gives
 * the instance and b(...) starts it with an app id, key and channel. Its service is not here, so
 * starting does nothing.
 */
public class a {
    private static final a instance = new a();

    public static a c() {
        return instance;
    }

    public void b(Context context, String appId, String appKey, String channel) {
    }
}
