/*
 * Table UI delegate that can let one cell of a row spread across a range of columns. Installing
 * swaps the renderer pane for a RowFitRendererPane and keeps the table's model, which must be a
 * ColumnedTableModel. In span mode, the focus rectangle for a row whose model object is a
 * CellRenderer is widened by adjustSpanRect and sizeSpanRect to cover the span the renderer
 * reports. Every non-null focus rectangle is then shrunk by one pixel in width and height.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;

import jtable.basic.ColumnedTableModel;

import veldaren.plaf.JtsTableUI;

public class SpanTableUI extends JtsTableUI {

    private ColumnedTableModel tableModel;
    /**
     * Off by default; while off, the focus bounds stay on the single cell.
     */
    private boolean spanMode = false;
    private final Point lastPoint = new Point();

    public void setSpanMode(boolean z) {
        this.spanMode = z;
    }

    @Override
    public void installUI(JComponent jComponent) {
        super.installUI(jComponent);
        // The cast throws ClassCastException if the table's model is not a ColumnedTableModel.
        this.tableModel = (ColumnedTableModel) this.table.getModel();
        // The inherited renderer pane is removed from the table before the replacement is added,
        // so only one pane is a child of the table.
        this.table.remove(this.rendererPane);
        this.rendererPane = new RowFitRendererPane(this);
        this.table.add(this.rendererPane);
    }

    @Override
    public void uninstallUI(JComponent jComponent) {
        super.uninstallUI(jComponent);
        this.tableModel = null;
    }

    @Override
    protected Rectangle getFocusBounds() {
        boolean z = StyledTextCell.mode == 0;
        // The focus cell carries the column in x and the row in y; with no focus cell the bounds
        // are null.
        Point focusCell = getFocusCell();
        if (focusCell == null) {
            return null;
        }
        Rectangle cellRect = this.table.getCellRect(focusCell.y, focusCell.x, true);
        if (z) {
            if (this.spanMode) {
                int row = focusCell.y;
                int column = focusCell.x;
                if (row >= 0 && row < this.tableModel.getRowCount()) {
                    Object rowObject = this.tableModel.getRows().get(row);
                    if (rowObject instanceof CellRenderer) {
                        CellRenderer cellRenderer = (CellRenderer) rowObject;
                        Component tableCellRendererComponent = this.table.getCellRenderer(row, column)
                                .getTableCellRendererComponent(this.table, null, true, true, row, column);
                        Point point = new Point();
                        // The renderer's preferred width, rendered with a null value, is what
                        // getSpanEnd receives to work out where the span ends.
                        point.x = ((JComponent) tableCellRendererComponent).getPreferredSize().width;
                        int spanStart = cellRenderer.getSpanStart(this.tableModel);
                        int spanEnd = cellRenderer.getSpanEnd(this.table, point, row);
                        // An end before the start means the span runs to the last column; with 5
                        // columns it becomes 4.
                        if (spanEnd < spanStart) {
                            spanEnd = this.tableModel.getColumnCount() - 1;
                        }
                        adjustSpanRect(true, cellRect, column, row, spanStart, spanEnd, tableCellRendererComponent);
                    }
                }
            }
            // Applied to every focus rectangle, whether spanned or not.
            cellRect.width--;
            cellRect.height--;
        }
        return cellRect;
    }

    protected void adjustSpanRect(boolean active, Rectangle rectangle, int column, int row, int spanStart, int spanEnd, Component component) {
        boolean z = StyledTextCell.mode == 0;
        // Nothing changes unless span mode is on, the row lies inside the model and that row's
        // object is a CellRenderer.
        int value = this.spanMode ? 1 : 0;
        if (z) {
            if (value == 0) {
                return;
            }
            value = row;
        }
        if (z) {
            if (value < 0) {
                return;
            }
            value = row;
        }
        if (value < this.tableModel.getRowCount()) {
            boolean spanned = this.tableModel.getRows().get(row) instanceof CellRenderer;
            if (z) {
                if (!spanned) {
                    if (row != -1) {
                        return;
                    }
                }
                spanned = active;
            }
            sizeSpanRect(spanned, rectangle, column, spanStart, spanEnd, component, this.table);
        }
    }

    // Stretches the rectangle over the columns from spanStart to spanEnd, capped at the table width.
    protected static void sizeSpanRect(boolean active, Rectangle rectangle, int column, int spanStart, int spanEnd, Component component, JTable jTable) {
        boolean z = StyledTextCell.mode == 0;
        Rectangle bounds = jTable.getBounds();
        int first = spanStart;
        int last = spanEnd;
        int value = column;
        int limit = first;
        if (z) {
            // A column left of the span gets the range 0 to spanStart - 1, covering the cells
            // before the span instead of the span itself.
            if (value < limit) {
                first = 0;
                last = spanStart - 1;
            }
            value = column;
            limit = first;
        }
        if (z) {
            if (value < limit) {
                return;
            }
            value = column;
            limit = last;
        }
        // A column outside the chosen range leaves the rectangle untouched.
        if (value > limit) {
            return;
        }
        int width = spanEnd;
        if (z) {
            if (width >= 0) {
                int totalWidth = 0;
                TableColumnModel columnModel = jTable.getColumnModel();
                int lastColumn = columnModel.getColumnCount() - 1;
                // Sums the widths over the range, clamped to the last column; with widths 50, 60,
                // 70, a span of 1 to 2 and spacing 1, column 2 gets x 50 and width 129, and column
                // 0 gets x 0 and width 49.
                for (int i = first; i <= Math.min(last, lastColumn); i++) {
                    try {
                        totalWidth += columnModel.getColumn(i).getWidth();
                    } catch (Exception e) {
                        break;
                    }
                }
                totalWidth = Math.min(totalWidth, bounds.width);
                int spanWidth = totalWidth - jTable.getIntercellSpacing().width;
                rectangle.x = jTable.getCellRect(0, first, true).x;
                rectangle.width = spanWidth;
                return;
            }
            // A negative spanEnd makes the rectangle as wide as the whole table minus the spacing,
            // starting at the first column of the range.
            width = bounds.width;
        }
        int spanWidth = width - jTable.getIntercellSpacing().width;
        rectangle.x = jTable.getCellRect(0, first, true).x;
        rectangle.width = spanWidth;
    }

    protected Font getDefaultFont() {
        return AppContext.getInstance().getTableFont();
    }

    /**
     * Static accessors expose private fields, and all the table-returning ones return the same
     * table field.
     */
    static boolean isSpanMode(SpanTableUI spanTableUI) {
        return spanTableUI.spanMode;
    }

    static Point getLastPoint(SpanTableUI spanTableUI) {
        return spanTableUI.lastPoint;
    }

    static JTable getTable(SpanTableUI spanTableUI) {
        return spanTableUI.table;
    }

    static ColumnedTableModel getTableModel(SpanTableUI spanTableUI) {
        return spanTableUI.tableModel;
    }

    static JTable getTableRef(SpanTableUI spanTableUI) {
        return spanTableUI.table;
    }

    static JTable getTableView(SpanTableUI spanTableUI) {
        return spanTableUI.table;
    }

    static JTable getTableInstance(SpanTableUI spanTableUI) {
        return spanTableUI.table;
    }

    static JTable getTableForRows(SpanTableUI spanTableUI) {
        return spanTableUI.table;
    }

    static JTable getTableCopy(SpanTableUI spanTableUI) {
        return spanTableUI.table;
    }

    /** The table the delegate paints. */
    JTable getTableComponent() {
        return table;
    }
}
