package feature.customerpanel;

import jcolumn.ColumnContext;

/**
 * An entry of the lists the customer panel's elements are chosen from: its label (the tooltip of
 * the entry), the column it belongs to, and the panel element it becomes when chosen.
 */
public interface PanelEntry {

    String getLabel();

    ColumnContext getColumn();

    /**
     * The settings page reads only the returned item's name.
     */
    PanelItem toItem();
}
