package veldaren.wintab;

/**
 * The model of a window tab; it tells its listeners of its changes.
 */
public interface WintabModel {

    void addListener(WintabModelListener listener);

    /**
     * Undoes addListener for the same listener object.
     */
    void removeListener(WintabModelListener listener);
}
