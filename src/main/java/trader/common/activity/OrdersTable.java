package trader.common.activity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.DropMode;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import trader.common.order.OrdersTableModel;

/**
 * The orders table of an activity section.
 */
public class OrdersTable extends JTable {
    /**
     * Kept between goPink calls: PinkBackground.apply gets the last value and returns the next.
     */
    private Color plainBackground;

    public OrdersTable(OrdersTableModel model) {
        super(model);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Stretched to the viewport's height even with few rows, so the area below the last row is
        // the table's own.
        setFillsViewportHeight(true);
    }

    public OrdersTableModel getOrdersModel() {
        // Holds only while the model is an OrdersTableModel; any other model makes this throw
        // ClassCastException.
        return (OrdersTableModel) getModel();
    }

    /** Shows the table on a pink background, or on its own one again. */
    public void goPink(boolean pink) {
        plainBackground = trader.common.PinkBackground.apply(this, pink, plainBackground);
    }

    /** Scrolls the first selected row into view. */
    public void scrollToSelection() {
        // -1 when nothing is selected; with several rows selected, the lowest index is taken.
        int row = getSelectedRow();
        if (row >= 0) {
            // Column 0 is enough to bring the row into view vertically.
            Rectangle cell = getCellRect(row, 0, true);
            scrollRectToVisible(cell);
        }
    }

    /** Lets rows be dragged out of the table. */
    public void initDragSupport() {
        setDragEnabled(true);
        // A drop targets an existing row, not a gap between rows.
        setDropMode(DropMode.ON);
    }

    public void applyFont(Font font) {
        // A null font leaves font and row height as they are.
        if (font == null) {
            return;
        }
        setFont(font);
        // Row height follows the font: a font height of 15 pixels gives 17 pixel rows.
        setRowHeight(getFontMetrics(font).getHeight() + 2);
    }
}
