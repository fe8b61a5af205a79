package jclient;

public abstract class EditableTableModel extends jtable.basic.ColumnedTableModel {

    /**
     * Null until setTable is called; startEditing does nothing until then.
     */
    private javax.swing.JTable table;

    protected EditableTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

    /** The table the model is shown in; editing starts there. */
    public void setTable(javax.swing.JTable table) {
        this.table = table;
    }

    public javax.swing.JTable getTable() {
        return table;
    }

    /** Starts editing the selected cell of the table the model is shown in, if there is one. */
    public void startEditing() {
        if (table == null) {
            return;
        }
        int row = table.getSelectedRow();
        int col = table.getSelectedColumn();
        // Both are -1 when nothing is selected, so no edit starts then.
        if (row >= 0 && col >= 0) {
            table.editCellAt(row, col);
        }
    }

}
