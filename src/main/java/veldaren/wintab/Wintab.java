package veldaren.wintab;

import jclient.Tabable;

/**
 * A window tab: its model and the content that shows it.
 */
public interface Wintab {

    /**
     * For a grid tab, ContractSelectionCallback casts this to WintabGridModel.
     */
    WintabModel getModel();

    /** The content of the tab, or null while it has none. */
    Tabable getTabable();
}
