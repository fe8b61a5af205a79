package jcolumn;

import jtable.row.AbstractTableRow;

/**
 * A row that a click in its description cell opens or closes in its table.
 */
public interface ToggleableRow {

    /**
     * Receives the table the clicked row is shown in.
     */
    void toggle(AbstractTableRow table);
}
