package jclient.record;

/**
 * A subscriber that may read frozen (last known) data instead of live data.
 */
public interface LegSelector {
    /**
     * True when the subscriber reads the last known data rather than live data.
     */
    boolean isFrozen();
}
