package feature.selector;

/**
 * Guard flag read by FeatureKey; false unless set.
 */
public class SelectorFlags {

    /**
     * Public, static and not final, so any class can set it.
     */
    public static boolean loaded;

    private SelectorFlags() {
    }
}
