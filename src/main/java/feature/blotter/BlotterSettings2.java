package feature.blotter;

import jcolumn.Layout;

import belvalio.WindowGroup;

/**
 * The settings a blotter table is shown with: its window group and column layout, the account it
 * shows and the keys its rows are sorted and trailed by. Settings that keep no account or keys
 * show every account and ignore the keys they are given.
 */
public interface BlotterSettings2 {

    WindowGroup getWindowGroup();

    /** The column layout of the table. */
    Layout getLayout();

    /** The account whose tickets are shown; null for all. */
    default String getAccount() {
        return null;
    }

    /** The settings rows are sorted by: these settings themselves. */
    default BlotterSettings2 getSortSettings() {
        // Sorting uses this same settings object unless an implementation overrides it.
        return this;
    }

    default int getKey() {
        return 0;
    }

    /**
     * By default the key is dropped, so getKey keeps returning 0; the trailing key behaves the
     * same way.
     */
    default void setKey(int sortKey) {
    }

    /** The trailing key the blotter applies to its orders. */
    default int getTrailingKey() {
        return 0;
    }

    default void setTrailingKey(int trailingKey) {
    }
}
