package r.f.a.u;

import android.content.Context;

/**
 * Stand-in for the video caching proxy's store of source info (see r.f.a.e_2).
 */
public class b {
    public b(Context context) {
    }
}
