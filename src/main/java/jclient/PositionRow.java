package jclient;

/**
 * A portfolio row that holds a position: a column row, so position columns sort and show it,
 * and the portfolio table reads its instrument and selection.
 */
public class PositionRow extends ColumnRow {
    /**
     * False until setSelected(true) is called.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
