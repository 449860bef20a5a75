package r.h.a.a;

/**
 * Stand-in for an unidentified device-id SDK (see r.h.a.a.a): a is set once the id helper has
 * been started.
 */
public class b {
    public static boolean a;
}
