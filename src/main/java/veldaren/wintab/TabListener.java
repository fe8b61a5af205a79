package veldaren.wintab;

/**
 * Hears the events of a tab's content.
 */
public interface TabListener {

    /**
     * The content's TabListenerSource supplies this listener through getListenerAdapter.
     */
    void onTabEvent(TabEvent event);
}
