package jclient;

public abstract class PortfolioTableModel extends jtable.basic.ColumnedTableModel {

    protected PortfolioTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

}
