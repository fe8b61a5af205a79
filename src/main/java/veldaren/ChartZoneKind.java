package veldaren;

/**
 * Told when an item of a popup list is clicked.
 */
public interface ChartZoneKind {

    /**
     * Called once for each click. The clicked item is not passed.
     */
    void clicked();
}
