package jclient;

public class UnderlyingRow extends ColumnRow {
    private boolean deletable;
    /**
     * BG_PROTECTED until it is set. Deletable starts false, so a row is not deletable until it is
     * set.
     */
    private jtable.basic.IColumn.CellColoringRule coloringRule = jtable.basic.IColumn.CellColoringRule.BG_PROTECTED;

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /** How the table may colour the background of the row's underlying cell. */
    public jtable.basic.IColumn.CellColoringRule getColoringRule() {
        return coloringRule;
    }

    public void setColoringRule(jtable.basic.IColumn.CellColoringRule coloringRule) {
        this.coloringRule = coloringRule;
    }
}
