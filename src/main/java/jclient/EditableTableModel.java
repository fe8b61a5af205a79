package jclient;

public abstract class EditableTableModel extends jtable.basic.ColumnedTableModel {

    protected EditableTableModel(jtable.basic.ColumnList columns) {
        super(columns);
    }

}
