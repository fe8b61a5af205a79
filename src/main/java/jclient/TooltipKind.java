package jclient;

public enum TooltipKind {
    DEFAULT;
    private boolean columnTooltip;

    public boolean isColumnTooltip() {
        return columnTooltip;
    }

    public void setColumnTooltip(boolean columnTooltip) {
        this.columnTooltip = columnTooltip;
    }
}
