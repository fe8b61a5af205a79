package jutils.prefetch;

/**
 * Switch of the class prefetcher.
 */
public class ChartOrder {
    /**
     * A plain static field shared by all callers; false until set.
     */
    public static boolean bypass;
}
