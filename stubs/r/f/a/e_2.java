package r.f.a;

/**
 * Stand-in for a video caching proxy, under the obfuscated names the app calls. The app plays
 * its videos from their own URLs, so e(url, percent), which asks to cache the start of a video
 * ahead of time, does nothing here.
 */
public class e_2 {
    public e_2(c config, Object unused) {
    }

    public void e(String url, int percent) {
    }
}
