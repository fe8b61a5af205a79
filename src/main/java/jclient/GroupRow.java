package jclient;

public class GroupRow extends ColumnRow {
    private jtable.row.AbstractTableRow table;

    public jtable.row.AbstractTableRow getTable() {
        return table;
    }

    public void setTable(jtable.row.AbstractTableRow table) {
        this.table = table;
    }
}
