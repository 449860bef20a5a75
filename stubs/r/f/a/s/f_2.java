package r.f.a.s;

/**
 * Stand-in for the video caching proxy's cache file namer (see r.f.a.e_2).
 */
public class f_2 {
}
