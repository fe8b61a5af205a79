package veldaren.wintab;

/**
 * A tab model that has a listener for its window tab.
 */
public interface WintabListenerSource {

    /**
     * Returns a WintabListener, which also serves as a ModelListener.
     */
    WintabListener getWintabListener();
}
