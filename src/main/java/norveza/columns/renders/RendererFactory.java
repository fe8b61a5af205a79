package norveza.columns.renders;

import java.awt.Point;
import java.awt.Rectangle;

import norveza.ClickTraderBaseModel;
import norveza.ClickTraderTable;

/**
 * Gives the renderer of a ladder cell under the mouse: the cell is split evenly between the order
 * components shown in it, and the slot under the point is drawn highlighted.
 */
public class RendererFactory {
    public static final RendererFactory INSTANCE = new RendererFactory();

    private RendererFactory() {
    }

    /** The renderer for the cell at the view row and column with the mouse at the point. */
    public CellRenderer getRenderer(ClickTraderTable table, int row, int column, Point point) {
        ClickTraderBaseModel trader = table.model().getTrader();
        // The order count uses the model column; the cell rectangle below uses the view column, so
        // reordered columns still match.
        int count = trader == null ? 0 : trader.getOrderCount(row, table.convertColumnIndexToModel(column));
        if (count <= 0) {
            return CellRenderer.DEFAULT;
        }
        Rectangle cell = table.getCellRect(row, column, false);
        // Example: cell x 100, width 90, three orders, mouse at 160 gives 60 * 3 / 90 = 2, so type
        // 3. A zero width falls to slot 0 instead of dividing by zero.
        int slot = cell.width <= 0 ? 0 : (point.x - cell.x) * count / cell.width;
        // Clamped so a point outside the cell still picks the first or last slot.
        return new CellRenderer(Math.max(0, Math.min(count - 1, slot)) + 1, false);
    }
}
