package veldaren.enumfilter;

/**
 * Told when the selection of a filter changes.
 */
public interface EnumFilterListener {

    /**
     * Called after the selection has changed; setting an unchanged selection causes no call.
     */
    void filterChanged();
}
