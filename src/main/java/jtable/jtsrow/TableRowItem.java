package jtable.jtsrow;

/**
 * An item held in a RowTableModel's row storage: one row of the table.
 */
public interface TableRowItem {
}
