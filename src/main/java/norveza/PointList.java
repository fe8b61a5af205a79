package norveza;

import norveza.columns.ClickTraderBaseColumn;
import norveza.order.PricePoint;

/**
 * The price point picked on a click trader's ladder: the order column and cell it was picked in,
 * the row it is being moved to, and the point itself. Indexes are -1 while nothing is picked.
 */
public class PointList {
    private ClickTraderBaseColumn column;
    private int columnIndex = -1;
    private Object item;
    private int rowIndex = -1;
    private ComponentOwner owner;
    /**
     * This stays -1 until setTarget is called, and each new pick resets it.
     */
    private int targetRow = -1;
    private PricePoint selectedPoint;

    /** Picks the point in the cell at the row and column. */
    public void select(ClickTraderBaseColumn column, int columnIndex, Object item, int rowIndex, PricePoint point) {
        this.column = column;
        this.columnIndex = columnIndex;
        this.item = item;
        this.rowIndex = rowIndex;
        this.selectedPoint = point;
        // A new pick drops the previous move target, so a stale target never carries over.
        this.owner = null;
        this.targetRow = -1;
    }

    /** Sets the row, and its price, the picked point is moved to. */
    public void setTarget(ComponentOwner owner, int targetRow) {
        // The picked point is left as it is; the next select or clear resets the target.
        this.owner = owner;
        this.targetRow = targetRow;
    }

    public void clear() {
        // Sets every index back to -1 and every reference back to null.
        select(null, -1, null, -1, null);
    }

    public ClickTraderBaseColumn getColumn() {
        return column;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public Object getItem() {
        return item;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public ComponentOwner getOwner() {
        return owner;
    }

    public int getTargetRow() {
        return targetRow;
    }

    public PricePoint getSelectedPoint() {
        return selectedPoint;
    }
}
