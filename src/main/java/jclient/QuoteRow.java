package jclient;

public abstract class QuoteRow extends jtable.basic.ColumnedTableModel {

    /**
     * Subclasses supply the column list the table model is built on.
     */
    protected QuoteRow(jtable.basic.ColumnList columns) {
        super(columns);
    }

}
