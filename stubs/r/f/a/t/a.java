package r.f.a.t;

/**
 * Stand-in for the video caching proxy's request header injector (see r.f.a.e_2).
 */
public class a {
}
