package r.f.a.s;

/**
 * Stand-in for the video caching proxy's disk limit by file count (see r.f.a.e_2).
 */
public class g_2 {
    public g_2(int maxFiles) {
    }
}
