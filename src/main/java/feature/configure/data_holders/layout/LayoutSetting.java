package feature.configure.data_holders.layout;

import jcolumn.Column;

/**
 * The columns of one row of a layout as a configuration page lists them.
 */
public interface LayoutSetting {

    /** Told whether the column asked for was found and selected. */
    interface SelectionListener {
        /**
         * Called with found false when the column could not be selected.
         */
        void selected(Column column, boolean found);
    }

    /** Selects the column in the list and scrolls to it; the listener is told the outcome. */
    void select(Column column, SelectionListener listener);
}
