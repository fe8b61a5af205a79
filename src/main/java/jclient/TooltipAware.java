package jclient;

public abstract class TooltipAware extends jtable.basic.ColumnedTableModel {

    protected TooltipAware(jtable.basic.ColumnList columns) {
        super(columns);
    }

    /**
     * Null until set; the columns go to the base model.
     */
    private String tooltipId;

    /** The id under which the table's tooltips are looked up; null for the default ones. */
    public String getTooltipId() {
        return tooltipId;
    }

    public void setTooltipId(String tooltipId) {
        this.tooltipId = tooltipId;
    }

}
