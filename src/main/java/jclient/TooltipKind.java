package jclient;

public enum TooltipKind {
    DEFAULT,
    /** The own tooltip of a column (see Page.TooltipColumn). */
    COLUMN;
    /**
     * Each constant is one shared instance, so this flag holds for the whole session; COLUMN is a
     * column tooltip regardless.
     */
    private boolean columnTooltip;

    public boolean isColumnTooltip() {
        return columnTooltip || this == COLUMN;
    }

    public void setColumnTooltip(boolean columnTooltip) {
        this.columnTooltip = columnTooltip;
    }

    /** The kind of the tooltip the column has of its own. */
    public static TooltipKind forColumn(Page.TooltipColumn column) {
        return COLUMN;
    }
}
