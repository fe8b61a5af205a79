package jclient;

public abstract class ReadOnlyPanel extends jtable.basic.ColumnedTableModel {

    protected ReadOnlyPanel(jtable.basic.ColumnList columns) {
        super(columns);
    }

}
