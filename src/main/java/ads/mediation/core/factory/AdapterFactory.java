/*
 * Turns an ad request into a fresh adapter object chosen by the request's numeric ad type, with
 * one case per supported type.
 */
package ads.mediation.core.factory;

import ads.mediation.core.adapter.Adapter;
import ads.mediation.core.adapter.AdapterTypeEight;
import ads.mediation.core.adapter.AdapterTypeFive;
import ads.mediation.core.adapter.AdapterTypeNine;
import ads.mediation.core.adapter.AdapterTypeOne;
import ads.mediation.core.adapter.AdapterTypeThree;
import ads.mediation.core.adapter.AdapterTypeTen;
import ads.mediation.core.adapter.AdapterTypeSeven;
import ads.mediation.core.adapter.AdapterTypeTwo;
import ads.config.AdRequest;

public class AdapterFactory {
    /**
     * Each call creates a new instance, so an ad type of 7 gives a new AdapterTypeSeven every
     * time. A null request throws NullPointerException when its ad type is read.
     */
    public static Adapter createAdapter(AdRequest adRequest) {
        switch (adRequest.getAdType()) {
            case 1:
                return new AdapterTypeOne();
            case 2:
                return new AdapterTypeTwo();
            case 3:
                return new AdapterTypeThree();
            case 5:
                return new AdapterTypeFive();
            case 7:
                return new AdapterTypeSeven();
            case 8:
                return new AdapterTypeEight();
            case 9:
                return new AdapterTypeNine();
            case 10:
                return new AdapterTypeTen();
            // Types 4 and 6, and any value outside 1 to 10 such as 0 or 11, fall here, so callers
            // must handle a null result.
            default:
                return null;
        }
    }
}
