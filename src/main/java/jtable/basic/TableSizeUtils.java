package jtable.basic;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JTable;

/**
 * Sizes of table cells.
 */
public final class TableSizeUtils {

    private TableSizeUtils() {
    }

    /**
     * The cell size at least as large as the given one that fits a line of the table's font with
     * the table's margins.
     */
    public static Dimension fitCellSize(JTable table, Dimension cellSize) {
        FontMetrics fm = table.getFontMetrics(table.getFont());
        // The 2 adds a pixel on each side; e.g. font height 15 and row margin 1 give 18.
        int height = fm.getHeight() + table.getRowMargin() + 2;
        // One digit's width sets a floor, not a fit for any text.
        int width = fm.charWidth('0') + table.getIntercellSpacing().width + 2;
        return new Dimension(Math.max(cellSize.width, width), Math.max(cellSize.height, height));
    }
}
