package jtable.inline;

import javax.swing.JTable;

import jtable.jtsrow.TableContext;

/**
 * A table context whose rows may start editing their cells in the table.
 */
public interface EditableTableContext extends TableContext {

    /**
     * The table in which the row's cells are edited.
     */
    JTable getTable();
}
