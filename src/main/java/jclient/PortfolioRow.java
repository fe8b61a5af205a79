package jclient;

public class PortfolioRow extends ColumnRow {
    private boolean rowType;
    private jtable.row.RowScope scope;



    public jtable.row.RowScope getScope() {
        return scope;
    }

    public void setScope(jtable.row.RowScope scope) {
        this.scope = scope;
    }
}
