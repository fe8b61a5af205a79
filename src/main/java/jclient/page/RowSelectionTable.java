package jclient.page;

import jclient.ColumnRow;

/**
 * A table whose selected rows can be taken as row objects, e.g. to copy them.
 */
public interface RowSelectionTable extends pelbetec.selection.Copyable {
    /**
     * Gives row objects, not view indexes, for the selected rows.
     */
    ColumnRow[] getSelectedRowObjects();
}
