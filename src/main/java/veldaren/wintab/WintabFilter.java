package veldaren.wintab;

/**
 * Picks window tabs.
 */
public interface WintabFilter {

    /**
     * True keeps the tab; false leaves it out.
     */
    boolean accept(Wintab tab);
}
