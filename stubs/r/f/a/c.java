package r.f.a;

import java.io.File;

/**
 * Stand-in for the video caching proxy's config (see e_2): cache folder, file namer, disk limit,
 * source store and header injector. The stand-in caches nothing, so none is kept.
 */
public class c {
    public c(File cacheRoot, r.f.a.s.f_2 fileNamer, r.f.a.s.g_2 diskUsage, r.f.a.u.b sourceStorage, r.f.a.t.a headerInjector) {
    }
}
