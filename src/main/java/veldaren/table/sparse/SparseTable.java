package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JTable;

import jcolumn.Column;

/**
 * The table that shows a sparse table model. It remembers the window and sizes it was last laid
 * out for, so a resize of an ancestor lays it out again only when something changed.
 */
public class SparseTable extends JTable {
    private static final long serialVersionUID = 1L;

    /** When set, the sparse classes skip their null checks. */
    public static boolean skipChecks;

    /** Guard flag of the aggregate cell layout; off by default. */
    public static boolean legacyFlag;

    private Window lastWindow;
    private Dimension lastWindowSize;
    private Dimension lastViewportSize;
    private boolean layoutPending;

    /** Lays the table out again for its new size. */
    private final Runnable resizeTask = new Runnable() {
        public void run() {
            layoutPending = false;
            revalidate();
            repaint();
        }
    };

    /** The model as the sparse table sees it, or null when it has another kind of model. */
    public SparseTableModelBase getSparseModel() {
        return getModel() instanceof SparseTableModelBase ? (SparseTableModelBase) getModel() : null;
    }

    /** The column of the model under the point, or null outside the columns. */
    public Column columnAt(Point point) {
        int view = columnAtPoint(point);
        SparseTableModelBase model = getSparseModel();
        if (view < 0 || model == null) {
            return null;
        }
        int index = convertColumnIndexToModel(view);
        Object column = index >= 0 && index < model.getColumns().size() ? model.getColumns().get(index) : null;
        return column instanceof Column ? (Column) column : null;
    }

    public Window getLastWindow() {
        return lastWindow;
    }

    public void setLastWindow(Window lastWindow) {
        this.lastWindow = lastWindow;
    }

    public Dimension getLastWindowSize() {
        return lastWindowSize;
    }

    public void setLastWindowSize(Dimension lastWindowSize) {
        this.lastWindowSize = lastWindowSize;
    }

    public Dimension getLastViewportSize() {
        return lastViewportSize;
    }

    public void setLastViewportSize(Dimension lastViewportSize) {
        this.lastViewportSize = lastViewportSize;
    }

    private boolean selectionEnabled = true;

    /** Whether selected rows are painted in the selection colours; true unless turned off. */
    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** True while a layout for a new size is scheduled and not yet done. */
    public boolean isLayoutPending() {
        return layoutPending;
    }

    /** The task that lays the table out for a new size; scheduling it marks a layout pending. */
    public Runnable getResizeTask() {
        layoutPending = true;
        return resizeTask;
    }

    /** The model as an order source, or null when it is another kind of model. */
    public OrderSource getOrderSource() {
        return getModel() instanceof OrderSource ? (OrderSource) getModel() : null;
    }

    private boolean multiRow;
    private boolean compact;
    private boolean fillWidth;
    private boolean focusPainted = true;
    private boolean overflowMarkerHidden;
    private int fixedRowHeight;
    private int maxGap = -1;
    private java.awt.Insets viewportInsets;
    private final java.util.List<java.util.List<Integer>> rowGaps = new java.util.ArrayList<>();
    private final java.util.List<java.util.List<Integer>> rowMargins = new java.util.ArrayList<>();

    /** Whether the columns wrap over several rows when they do not fit in one. */
    public boolean isMultiRow() {
        return multiRow;
    }

    public void setMultiRow(boolean multiRow) {
        this.multiRow = multiRow;
    }

    /** Whether the table is shown compact, with narrower measures. */
    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** Whether the spare width of each row is spread over the gaps between its cells. */
    public boolean isFillWidth() {
        return fillWidth;
    }

    public void setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    /** Whether a border is painted around the focused cell. */
    public boolean isFocusPainted() {
        return focusPainted;
    }

    public void setFocusPainted(boolean focusPainted) {
        this.focusPainted = focusPainted;
    }

    /** Whether the "..." marker of cells running past the right edge is left out. */
    public boolean isOverflowMarkerHidden() {
        return overflowMarkerHidden;
    }

    public void setOverflowMarkerHidden(boolean overflowMarkerHidden) {
        this.overflowMarkerHidden = overflowMarkerHidden;
    }

    /** The row height set for the table; 0 when rows take the height of their cells. */
    public int getFixedRowHeight() {
        return fixedRowHeight;
    }

    public void setFixedRowHeight(int fixedRowHeight) {
        this.fixedRowHeight = fixedRowHeight;
    }

    /** The widest gap spread between two cells; -1 for no limit. */
    public int getMaxGap() {
        return maxGap;
    }

    public void setMaxGap(int maxGap) {
        this.maxGap = maxGap;
    }

    /** The insets of the view around the table; null for none. */
    public java.awt.Insets getViewportInsets() {
        return viewportInsets;
    }

    public void setViewportInsets(java.awt.Insets viewportInsets) {
        this.viewportInsets = viewportInsets;
    }

    /** The gap after each cell, per row, as the resizer spread them. */
    public java.util.List<java.util.List<Integer>> getRowGaps() {
        return rowGaps;
    }

    /** The margin after each cell, per row, that lines it up with the widest cell above or below. */
    public java.util.List<java.util.List<Integer>> getRowMargins() {
        return rowMargins;
    }

    private static int valueAt(java.util.List<java.util.List<Integer>> lists, int row, int cell) {
        if (row < 0 || row >= lists.size()) {
            return 0;
        }
        java.util.List<Integer> list = lists.get(row);
        return cell >= 0 && cell < list.size() && list.get(cell) != null ? list.get(cell).intValue() : 0;
    }

    /** The space after the cell of the row beyond the column margin: its gap and margin. */
    public int getCellGap(int row, int cell) {
        return valueAt(rowGaps, row, cell) + valueAt(rowMargins, row, cell);
    }

    /** How far the cell of the row is moved right by the gaps before it. */
    public int getCellOffset(int row, int cell) {
        int offset = 0;
        for (int i = 0; i < cell; i++) {
            offset += getCellGap(row, i);
        }
        return offset;
    }

    /** The cell of the row under the x position; -1 past the last cell or without cells. */
    public int columnIndexAt(int row, int x) {
        OrderSource source = getOrderSource();
        if (source == null) {
            return -1;
        }
        int margin = getColumnModel().getColumnMargin();
        int left = getCellOffset(row, 0);
        for (int cell = 0, count = source.getCellCount(row); cell < count; cell++) {
            Column column = source.getCellColumn(row, cell);
            int right = left + (column == null ? 0 : column.getWidth()) + margin + getCellGap(row, cell);
            if (x >= left && x < right) {
                return cell;
            }
            left = right;
        }
        return -1;
    }

    /** The column of the cell under the point; null outside the cells. */
    public Column getColumnAt(Point point) {
        OrderSource source = getOrderSource();
        int row = rowAtPoint(point);
        if (source == null || row < 0) {
            return null;
        }
        int cell = columnIndexAt(row, point.x);
        return cell < 0 ? null : source.getCellColumn(row, cell);
    }

    /** Lets the table adjust the rendered cell before it is painted; it is painted as it is. */
    public java.awt.Component decorateRenderer(int row, int cell, java.awt.Component comp) {
        return comp;
    }
}
