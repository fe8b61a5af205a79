package jclient;

public abstract class TooltipRow extends jtable.row.AbstractTableRow {

    protected TooltipRow(boolean active) {
        super(active);
    }

}
