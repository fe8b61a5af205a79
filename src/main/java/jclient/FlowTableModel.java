package jclient;

public abstract class FlowTableModel extends jtable.basic.ColumnedTableModel {

    protected FlowTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

}
