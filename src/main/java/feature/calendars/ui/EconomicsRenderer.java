package feature.calendars.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTable;

import jtable.basic.TextRenderer;

/**
 * A calendar cell that may show an icon beside its text, such as the icon of a tooltip; it tells
 * whether the mouse is over that icon.
 */
public class EconomicsRenderer extends TextRenderer {
    private final Icon icon;

    public EconomicsRenderer(Icon icon) {
        this.icon = icon;
    }

    public Icon getMarkIcon() {
        return icon;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The renderer itself is the painted component, so its alignment is what isOverIcon reads.
        return this;
    }

    /**
     * Whether the mouse is over the icon of the cell under it. The icon sits at the leading edge
     * of the text, or in the middle of the cell when the cell is centred.
     */
    public boolean isOverIcon(MouseEvent e, boolean centered) {
        // Only events from a JTable can be over a cell.
        if (icon == null || !(e.getSource() instanceof JTable)) {
            return false;
        }
        JTable table = (JTable) e.getSource();
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        // rowAtPoint and columnAtPoint give -1 outside the rows or columns.
        if (row < 0 || column < 0) {
            return false;
        }
        Rectangle cell = table.getCellRect(row, column, false);
        // x is counted from the left edge of the cell.
        int x = e.getX() - cell.x;
        int width = icon.getIconWidth();
        if (centered) {
            // A cell 100 wide with an icon 16 wide is hit from x 42 to 57.
            int start = (cell.width - width) / 2;
            return x >= start && x < start + width;
        }
        if (getHorizontalAlignment() == RIGHT || getHorizontalAlignment() == TRAILING) {
            // The cell is rendered again to get its text width; right-aligned, the icon starts
            // where the text does: a cell 100 wide with text 40 wide puts it at 60.
            Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
            int textWidth = c.getPreferredSize().width;
            int start = cell.width - textWidth;
            return x >= start && x < start + width;
        }
        // Leading alignment: the icon takes the first pixels of the cell.
        return x >= 0 && x < width;
    }
}
