package jclient;

public abstract class OrdersPanelBase extends TablePanel {

    protected OrdersPanelBase(jtable.basic.ColumnList columns) {
        super(columns);
    }
}
