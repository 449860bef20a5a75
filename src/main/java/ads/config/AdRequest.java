package ads.config;

/**
 * An ad request: the kind of ad asked for, which picks the adapter in AdapterFactory.
 */
public class AdRequest {
    private int adType;

    public int getAdType() {
        return adType;
    }
}
