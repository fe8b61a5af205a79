package jclient;

import pelbetec.selection.SelectionProvider;

/**
 * What is selected in a trading window, as the source its menus ask their actions about.
 */
public class WindowSelectionManager {

    /**
     * Never null: EMPTY stands for no selection, so callers need no null check.
     */
    private SelectionProvider provider = SelectionProvider.EMPTY;

    public SelectionProvider getProvider() {
        return provider;
    }

    /** A null provider stands for no selection. */
    public void setProvider(SelectionProvider provider) {
        this.provider = provider == null ? SelectionProvider.EMPTY : provider;
    }
}
