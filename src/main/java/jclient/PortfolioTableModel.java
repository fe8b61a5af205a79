package jclient;

public abstract class PortfolioTableModel extends jtable.basic.ColumnedTableModel implements portfolio.PortfolioTableModel {

    protected PortfolioTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

    /** A symbol is typed only into a row that has no contract yet; position rows keep theirs. */
    public boolean isUnderlyingEditable(ColumnRow row) {
        return row != null && row.getContract() == null;
    }

}
