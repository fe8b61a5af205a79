package veldaren.wintab;

import java.util.Set;

/**
 * What a tab's subscription may show: the access it has and the regions it covers.
 */
public interface TabSubscriptionState {

    boolean hasRseAccess();

    boolean canSelectFallback();

    boolean isRegionEmpty();

    /**
     * A raw Set of regions; this interface does not fix its element type.
     */
    Set getRegionSet();
}
