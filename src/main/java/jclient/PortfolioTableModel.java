package jclient;

public abstract class PortfolioTableModel extends jtable.basic.ColumnedTableModel implements portfolio.PortfolioTableModel {

    protected PortfolioTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

    /** A symbol is typed only into a row that has no contract yet; position rows keep theirs. */
    public boolean isUnderlyingEditable(ColumnRow row) {
        // A null row is never editable, and neither is one that already has a contract.
        return row != null && row.getContract() == null;
    }

    /** The session whose portfolio the model shows. */
    public AppContext getSession() {
        // Always the current global session, whoever calls.
        return AppContext.getInstance();
    }

    /** Expands a collapsed row and collapses an expanded one, then shows the rows again. */
    public void toggleRow(ExpandableRow row) {
        row.setExpanded(!row.isExpanded());
        // Expanding or collapsing changes the row count, so the whole table is refreshed.
        fireTableDataChanged();
    }

}
