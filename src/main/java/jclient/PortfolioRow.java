package jclient;

public class PortfolioRow extends ColumnRow {
    private boolean rowType;
    /**
     * Null until setScope is called.
     */
    private jtable.row.RowScope scope;



    private String rowKind;

    /** The kind of portfolio row, such as "Models Root Row" for the root of the model rows; null for a plain row. */
    public String getRowKind() {
        return rowKind;
    }

    /**
     * Null marks a plain row; any other value names its kind.
     */
    public void setRowKind(String rowKind) {
        this.rowKind = rowKind;
    }

    public jtable.row.RowScope getScope() {
        return scope;
    }

    public void setScope(jtable.row.RowScope scope) {
        this.scope = scope;
    }
}
