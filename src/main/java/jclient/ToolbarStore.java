package jclient;

import belvalio.ToolbarSetting;

/**
 * Returned by {@link AppContext#getToolbarStore()}: the stored setting that detached toolbars
 * share, instead of the main toolbar's.
 */
public class ToolbarStore {

    private ToolbarSetting items = new ToolbarSetting();

    public ToolbarSetting getItems() {
        return items;
    }

    public void setItems(ToolbarSetting items) {
        this.items = items;
    }

    /** The setting of the toolbar items the store keeps. */
    public ToolbarSetting getLayout() {
        // The same object as getItems, so changes through either are shared.
        return items;
    }
}
