/*
 * Swing table UI for a table whose rows each have their own number of cells and their own cell
 * widths. Painting is limited to the clip: it finds the visible rows, asks SparseTable for each
 * row's visible cell range, and lays cells out by each cell column's width plus margin and
 * per-cell gap. Cells are painted through the renderer pane. The model is read as an OrderSource
 * when the UI is installed, and it supplies cell counts, cell columns and the total width used for
 * every size query. Two static accessors let SparseMouseInputHandler reach the table and build
 * hotkey events for a click.
 */
package veldaren.table.sparse;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;

import jcolumn.Column;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.TextRenderer;

import veldaren.plaf.JtsTableUI;

import jutils.StringUtils;

public class SparseTableUI extends JtsTableUI {

    /**
     * Set in installUI, so the size queries and cell painting only work after installation.
     */
    private OrderSource model;

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        model = (OrderSource) table.getModel();
    }

    @Override
    protected MouseInputListener createMouseInputListener() {
        return new SparseMouseInputHandler(this);
    }

    /**
     * Returns null when no column is at the point or the model has no current row. A
     * PlaceholderRow gets the fixed hit code 3 instead of its own hit code.
     */
    private HotkeyMouseEvent hotkeyEventAt(MouseEvent event, SparseTable table) {
        final Column column = table.getColumnAt(event.getPoint());
        ColumnRow model = table.getSparseModel().getCurrentRow();
        if (column != null) {
            if (model == null) {
                return null;
            }
            int hitCode;
            if (model instanceof trader.common.data.table.PlaceholderRow) {
                hitCode = 3;
            } else {
                hitCode = model.getHitCode();
            }
            return new HotkeyMouseEvent(event, column.getKey(), hitCode);
        }
        return null;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // An empty table is left entirely to the base painter.
        if (table.getRowCount() <= 0 || table.getColumnCount() <= 0) {
            super.paint(g, c);
            return;
        }
        // Paints a subset of the table.
        Rectangle clip = g.getClipBounds();

        Rectangle bounds = table.getBounds();
        // The bounds are moved to the origin so they are compared with the clip in the table's own
        // coordinates.
        bounds.x = bounds.y = 0;

        if (!bounds.intersects(clip)) {
            super.paint(g, c);
            return;
        }
        ComponentOrientation o = table.getComponentOrientation();
        boolean ltr = o.isLeftToRight();

        Point upperLeft = clip.getLocation();
        // The corners are pulled one pixel into the clip on the leading side. For example, in
        // left-to-right order a clip with x=0 and width=100 gives bottomRight.x = 99.
        if (!ltr) {
            upperLeft.x += 1;
        }
        Point bottomRight = new Point(clip.x + clip.width - (ltr ? 1 : 0), clip.y + clip.height);

        int rMin = table.rowAtPoint(upperLeft);
        int rMax = table.rowAtPoint(bottomRight);
        // This should never happen (as long as our bounds intersect the
        // clip, which is why we bail above if that is the case).
        if (rMin == -1) {
            rMin = 0;
        }
        // If the table does not have enough rows to fill the view we'll get -1.
        // (We could also get -1 if our bounds don't intersect the clip,
        // which is why we bail above if that is the case).
        // Replace this with the index of the last row.
        if (rMax == -1) {
            // For example, with 5 rows and the clip extending below the last row, rMax becomes 4.
            rMax = table.getRowCount() - 1;
        }

        // Paint cells.
        paintCells(g, rMin, rMax, upperLeft, bottomRight);
        if (((SparseTable) c).isFocusPainted()) {
            // Paint focus border.
            paintSelectionBorder((Graphics2D) g);
        }
    }

    /**
     * Paints a border around the focused cell.
     */
    protected void paintSelectionBorder(Graphics2D g) {
        // The clip is replaced by the focus bounds grown 5 pixels on each side, so the painter can
        // draw just outside the cell. The previous clip is restored afterwards.
        Point cell = getFocusCell();
        Rectangle bounds = getFocusBounds();
        if (cell == null || bounds == null) {
            return;
        }
        Rectangle clip = g.getClipBounds();

        g.setClip(bounds.x - 5, bounds.y - 5, bounds.width + 10, bounds.height + 10);

        getFocusPainter().paint(g, cell, bounds);

        g.setClip(clip);
    }

    @Override
    protected Rectangle getFocusBounds() {
        Point cell = getFocusCell();
        if (cell == null) {
            return null;
        }
        Rectangle cellBounds = table.getCellRect(cell.y, cell.x, true);
        // With inset 1 the arithmetic gives x += 1, width -= 2 and height -= 1, so a cell at
        // (0,0,50,20) becomes (1,0,48,19).
        final int inset = 1;
        cellBounds.x += inset;
        cellBounds.width -= 2 * inset - (inset - 1);
        cellBounds.height -= inset - (inset - 1);
        return cellBounds;
    }

    private void paintCells(Graphics g, int rMin, int rMax,
            Point upperLeft, Point bottomRight) {
        int margin = this.table.getColumnModel().getColumnMargin();

        SparseTable t = (SparseTable) this.table;

        boolean ltr = this.table.getComponentOrientation().isLeftToRight();

        if (ltr) {
            List<List<Rectangle>> cellRects = new ArrayList<>();
            List<Integer> firstCols = new ArrayList<>();

            // Left-to-right rows start from their first visible cell, shifted by the row's offset
            // for cell 0 and by half the column and row margins.
            for (int row = rMin; row <= rMax; row++) {
                List<Rectangle> rowRects = new ArrayList<>();
                cellRects.add(rowRects);

                int cMin = t.columnIndexAt(row, upperLeft.x);
                int cMax = t.columnIndexAt(row, bottomRight.x);

                // This should never happen.
                if (cMin < 0) {
                    cMin = 0;
                }
                // If the table does not have enough columns to fill the view we'll get -1.
                // Replace this with the index of the last column.
                if (cMax < 0) {
                    cMax = model.getCellCount(row) - 1;
                }

                firstCols.add(cMin);
                Rectangle rect = this.table.getCellRect(row, cMin, false);
                rect.x += t.getCellOffset(row, 0);
                rect.x += margin / 2;
                rect.y += this.table.getRowMargin() / 2;

                for (int col = cMin; col <= cMax; col++) {
                    Column headerCell = model.getCellColumn(row, col);
                    int width = headerCell.getWidth();
                    rect.width = width;
                    // With a single row cells are painted at once, otherwise collected first.
                    if (rMax == 0) {
                        paintCell(g, rect, row, col);
                    } else {
                        rowRects.add(new Rectangle(rect));
                    }
                    // For example, a cell at x=1 with width 40, margin 2 and gap 3 moves the next
                    // cell to x=46.
                    rect.x += width + margin + t.getCellGap(row, col);
                }
                // When the last right edge minus the margin passes the table width, and the marker
                // is not hidden, an 18 pixel strip at the right edge is filled with the background
                // and an ellipsis is drawn on it.
                boolean overflow = !t.isOverflowMarkerHidden() && rect.x - margin > t.getWidth();
                if (overflow) {
                    Color color = g.getColor();
                    g.setColor(t.getBackground());
                    int ds = 18;
                    g.fillRect(t.getWidth() - ds, 0, ds, rect.height);
                    g.setColor(Color.WHITE);
                    g.drawString("...", t.getWidth() - ds + 3, 13);
                    g.setColor(color);
                }
            }
            if (rMax == 0) {
                return;
            }
            // The offset is read for absolute row 1, cell 1, no matter which row rMin is.
            int dgap = t.getCellOffset(1, 1);

            // Align the second cell of the second row with the second cell of the first row.
            if (cellRects.size() == 3) {
                List<Rectangle> first = cellRects.get(0);
                List<Rectangle> second = cellRects.get(1);
                if (first.size() == second.size() && first.size() > 2 && second.size() > 2) {
                    Rectangle bid = first.get(1);
                    Rectangle invisible = second.get(1);
                    invisible.x = bid.x;
                    invisible.x += dgap;
                }
            } else if (cellRects.size() == 2) {
                List<Rectangle> first = cellRects.get(0);
                List<Rectangle> second = cellRects.get(1);
                if (first.size() >= second.size() && first.size() >= 3 && second.size() > 2) {
                    Rectangle bid = first.get(1);
                    Rectangle invisible = second.get(1);
                    invisible.x = bid.x;
                    invisible.x += dgap;
                }
            }
            // Collected rows are painted by list position, offset by rMin and each row's first
            // cell index.
            for (int row = 0; row < cellRects.size(); row++) {
                List<Rectangle> rowRects = cellRects.get(row);
                for (int col = 0; col < rowRects.size(); col++) {
                    paintCell(g, rowRects.get(col), rMin + row, firstCols.get(row) + col);
                }
            }
        } else {
            // Right-to-left rows are painted directly with no collection, cell offset or gap. Each
            // later cell moves left by its own width plus the margin, so with a margin of 2 a 30
            // pixel cell shifts x back by 32.
            for (int row = rMin; row <= rMax; row++) {
                int cMin = t.columnIndexAt(row, bottomRight.x);
                int cMax = t.columnIndexAt(row, upperLeft.x);

                // This should never happen.
                if (cMin < 0) {
                    cMin = 0;
                }

                // If the table does not have enough columns to fill the view we'll get -1.
                // Replace this with the index of the last column.
                if (cMax < 0) {
                    cMax = model.getCellCount(row) - 1;
                }

                Rectangle r = this.table.getCellRect(row, cMin, false);

                Column headerCell = model.getCellColumn(row, cMin);
                int width = headerCell.getWidth();
                r.width = width;

                paintCell(g, r, row, cMin);

                for (int col = cMin + 1; col <= cMax; col++) {
                    headerCell = model.getCellColumn(row, col);
                    width = headerCell.getWidth();
                    r.width = width;
                    r.x -= width + margin;

                    paintCell(g, r, row, col);
                }
            }
        }

    }

    /**
     * A cell that is being edited is not painted; instead the editor component is moved to the
     * cell's rectangle and validated. Only AggregateCellRenderer and TextRenderer renderers are
     * painted, and any other renderer is logged and its cell left blank. The table may swap the
     * prepared component through decorateRenderer.
     */
    private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
        JTable t = table;
        if (t.isEditing() && t.getEditingRow() == row
                && t.getEditingColumn() == column) {
            Component component = t.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
        } else {
            TableCellRenderer renderer = t.getCellRenderer(row, column);
            boolean supported = (renderer instanceof AggregateCellRenderer) || (renderer instanceof TextRenderer);
            if (supported) {
                Component component = t.prepareRenderer(renderer, row, column);

                component = ((SparseTable) t).decorateRenderer(row, column, component);

                rendererPane.paintComponent(g, component, t,
                        cellRect.x, cellRect.y,
                        cellRect.width, cellRect.height,
                        true);
            } else {
                StringUtils.warn("Unsupported renderer:" + renderer);
            }
        }
    }

    @Override
    public Dimension getMinimumSize(JComponent c) {
        // Minimum, preferred and maximum sizes are all the same: the model's total column width by
        // the sum of every row's height.
        return createSize(model.getTotalColumnWidth());
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        return createSize(model.getTotalColumnWidth());
    }

    @Override
    public Dimension getMaximumSize(JComponent c) {
        return createSize(model.getTotalColumnWidth());
    }

    private Dimension createSize(int width) {
        int rowHeight = 0;
        for (int row = 0, count = table.getRowCount(); row < count; row++) {
            rowHeight += table.getRowHeight(row);
        }
        return new Dimension(width, rowHeight);
    }

    /**
     * The handler is neither a subclass of this UI nor able to see private members, so it reaches
     * the table and the hotkey lookup through these package-level accessors.
     */
    static JTable tableOf(SparseTableUI ui) {
        return ui.table;
    }

    static HotkeyMouseEvent hotkeyEventFor(SparseTableUI ui, MouseEvent event, SparseTable table) {
        return ui.hotkeyEventAt(event, table);
    }

}
