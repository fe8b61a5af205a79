package jcolumn;

import jtable.row.RowAction;

/**
 * A row the user can expand or collapse; it is told when the user toggles it.
 */
public interface ExpandableRow {

    /**
     * Called on each toggle by the user, with the row action that made it.
     */
    void onToggle(RowAction action);
}
