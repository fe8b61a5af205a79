package jclient;

public abstract class TooltipAware extends jtable.basic.ColumnedTableModel {

    protected TooltipAware(jtable.basic.ColumnList columns) {
        super(columns);
    }

}
