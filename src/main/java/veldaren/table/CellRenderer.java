package veldaren.table;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTable;

import jtable.basic.ColumnedTableModel;

/**
 * A table row that draws itself across several columns. By default a row spans every column and
 * leaves the cells as the renderer made them.
 */
public interface CellRenderer {

    /** First model column of the span. */
    default int getSpanStart(ColumnedTableModel model) {
        return 0;
    }

    /** Last model column of the span; a value before the start means the last column. */
    default int getSpanEnd(JTable table, Point point, int row) {
        // -1 lies before any start, so by default the span runs to the last column.
        return -1;
    }

    /** Prepares the renderer component before it is painted over the span. */
    default void prepareRenderer(Component component, java.awt.Container parent, Object renderContext) {
    }

    /** Whether customizeCell is to be called for the cells of the span. */
    default boolean customizesCells() {
        // Off by default, so a row that overrides customizeCell must also return true here.
        return false;
    }

    default void customizeCell(Component component, int column) {
    }

    /** Whether the row height follows the rendered component. */
    default boolean fitsRowHeight() {
        return false;
    }

    default boolean extendsOutsideSpan() {
        return false;
    }

    /** The tooltip the row shows over a cell; none by default. */
    default String getTooltipText(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column,
            java.awt.event.MouseEvent event) {
        return null;
    }

    /** Whether cells outside the span are drawn empty. */
    default boolean clearsOutsideCells() {
        return false;
    }
}
