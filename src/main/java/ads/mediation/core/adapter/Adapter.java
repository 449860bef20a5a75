package ads.mediation.core.adapter;

/**
 * An ad network adapter that AdapterFactory makes for one kind of ad.
 */
public class Adapter {
}
