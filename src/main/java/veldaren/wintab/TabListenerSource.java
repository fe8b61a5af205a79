package veldaren.wintab;

/**
 * Tab content that has a listener for its tab.
 */
public interface TabListenerSource {

    /**
     * Returns the TabListener that hears this content's TabEvents.
     */
    TabListener getListenerAdapter();
}
