package jtable.layout;

import jclient.ColumnRow;

/**
 * Applied to each row of a layout table that a RowCondition accepts.
 */
public interface RowUpdater {
    /**
     * Changes the row in place. Called once for each accepted row.
     */
    void update(ColumnRow row);
}
