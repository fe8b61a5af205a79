package feature.search.local.locator;

import feature.configure.data_holders.layout.LayoutSetting;
import feature.search.SearchCallback;

import jcolumn.Column;

/**
 * Hands the outcome of selecting the column in the configuration page on to the search: the step
 * advances when the column was found, else the search fails.
 */
class Connection implements LayoutSetting.SelectionListener {
    final ConfigPanelLocator owner;
    final LayoutSetting setting;
    final SearchCallback callback;

    Connection(ConfigPanelLocator owner, LayoutSetting setting, SearchCallback callback) {
        this.owner = owner;
        this.setting = setting;
        this.callback = callback;
    }

    /**
     * Each outcome ends the step exactly one way: an advance with completion, or a failure with no
     * advance.
     */
    public void selected(Column column, boolean found) {
        if (found) {
            // Advance comes before completion, the same order the other locators keep.
            callback.advance(0);
            callback.onPresentationCompleted();
        } else {
            callback.onFailure("Column not found");
        }
    }
}
