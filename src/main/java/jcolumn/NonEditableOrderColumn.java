package jcolumn;

import jclient.ColumnRow;

import jtable.basic.ColumnedTableModel;

/**
 * An order column whose cells cannot be edited.
 */
public abstract class NonEditableOrderColumn extends OrderColumn {
    private final int tableType;

    public NonEditableOrderColumn(int id, ColumnContext context) {
        // Table type 0, so the column is made for any table.
        this(0, id, context);
    }

    /**
     * @param tableType the kind of table the column is made for; 0 for any
     */
    public NonEditableOrderColumn(int tableType, int id, ColumnContext context) {
        super(id, context);
        this.tableType = tableType;
    }

    public int getTableType() {
        return tableType;
    }

    @Override
    public final boolean isEditable(ColumnedTableModel model, Object row) {
        return false;
    }

    /**
     * Always false as well, for callers asking by row.
     */
    public boolean isCellEditable(ColumnRow row, ColumnedTableModel model) {
        return false;
    }
}
