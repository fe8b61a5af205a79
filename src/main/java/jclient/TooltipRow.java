package jclient;

public abstract class TooltipRow extends jtable.row.AbstractTableRow {

    protected TooltipRow(boolean active) {
        super(active);
    }

    /**
     * Null until set; active goes to the base row.
     */
    private String tooltipColumn;

    /** The id of the column whose own tooltip the row shows; null for the default tooltip. */
    public String getTooltipColumn() {
        return tooltipColumn;
    }

    public void setTooltipColumn(String tooltipColumn) {
        this.tooltipColumn = tooltipColumn;
    }
}
