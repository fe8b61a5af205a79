package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The model of a sparse table: rows whose cells each belong to their own column, laid out by the
 * table's column resizer. It starts as one row of all the layout's columns; the values come from
 * the row of the sparse model.
 */
public class OrderSource extends AbstractTableModel implements jtable.basic.CellRendererModel {
    private static final long serialVersionUID = 1L;

    /** The space between two cells when none was set. */
    private static final int DEFAULT_COLUMN_MARGIN = 3;

    private final SparseTableModel layout;
    private final SparseTableModelBase sparseModel;
    private final List<List<Column>> columnsPerRow = new ArrayList<List<Column>>();
    private final List<Integer> rowHeights = new ArrayList<Integer>();
    private boolean rowLayoutSet;
    private boolean active;
    private Object styleHelper;
    private Object detailsContext;

    /**
     * The key is ignored: every set gives the shown columns of this table's layout.
     */
    private final ColumnProvider columnProvider = new ColumnProvider() {
        public Columns columns(Object columnSetKey) {
            return layout.getStyle().columns(layout.getColumnLayout());
        }
    };

    public OrderSource(SparseTableModel.SparseTableLayoutStyle style, Layout columnLayout, SparseTableModelBase sparseModel) {
        this.layout = new SparseTableModel(style, columnLayout);
        this.sparseModel = sparseModel;
    }

    /** The layout of the table, in the table's style. */
    public SparseTableModel getLayout() {
        return layout;
    }

    public SparseTableModelBase getSparseModel() {
        return sparseModel;
    }

    /** The data the section shows now. */
    public Object getData() {
        return sparseModel == null ? null : sparseModel.getData();
    }

    public boolean isActive() {
        return active;
    }

    /** Whether the model is in use by a shown table. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** The helper that styles the cells of an order table; null for a ticker table. */
    public Object getStyleHelper() {
        return styleHelper;
    }

    public void setStyleHelper(Object styleHelper) {
        this.styleHelper = styleHelper;
    }

    /** The rows of cells: the resizer's layout, or one row of all shown columns. */
    private List<List<Column>> rows() {
        // Until the resizer sets a row layout, the table is one row of all the layout's columns.
        if (rowLayoutSet) {
            return columnsPerRow;
        }
        List<List<Column>> rows = new ArrayList<List<Column>>(1);
        // Built fresh on each call, so changes to the returned list are not kept.
        rows.add(new ArrayList<Column>(layout.getStyle().columns(layout.getColumnLayout())));
        return rows;
    }

    public int getRowCount() {
        return rows().size();
    }

    /** The cells of the widest row. */
    public int getColumnCount() {
        int count = 0;
        for (List<Column> row : rows()) {
            count = Math.max(count, row.size());
        }
        return count;
    }

    /** Each cell shows the sparse model's row through the cell's column. */
    public Object getValueAt(int row, int cell) {
        // Every cell returns the same row data; the cell's column picks what it shows when
        // rendering.
        return getData();
    }

    /** A cell is edited through its column, on the row the table shows. */
    @Override
    public boolean isCellEditable(int row, int cell) {
        Column column = getCellColumn(row, cell);
        // Editable only when a column sits at that cell and there is data; the column then decides
        // for that data.
        return column != null && getData() != null && column.isEditable(null, getData());
    }

    /** The edited value goes to the cell's column, for the row the table shows. */
    @Override
    public void setValueAt(Object value, int row, int cell) {
        Column column = getCellColumn(row, cell);
        if (column != null && getData() != null) {
            column.setValue(null, getData(), value);
        }
    }

    /** The cell's column renders the sparse model's row into the renderer component. */
    public void configureRenderer(javax.swing.JTable table, java.awt.Component comp, int row, int cell, boolean selected, boolean hasFocus) {
        Column column = getCellColumn(row, cell);
        if (column != null && sparseModel != null) {
            sparseModel.renderCell(table, comp, sparseModel.getData(), column, row, cell, selected, hasFocus);
        }
    }

    /** The number of cells of the row. */
    public int getCellCount(int row) {
        List<List<Column>> rows = rows();
        // Rows out of range count as empty instead of throwing.
        return row >= 0 && row < rows.size() ? rows.get(row).size() : 0;
    }

    /** The column of the cell of the row; null past the row's cells. */
    public Column getCellColumn(int row, int cell) {
        List<List<Column>> rows = rows();
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        List<Column> cells = rows.get(row);
        // Rows can differ in length, so a cell index past the row's end, or a negative one, gives
        // null.
        return cell >= 0 && cell < cells.size() ? cells.get(cell) : null;
    }

    /** The width of the widest row, margins included. */
    public int getTotalColumnWidth() {
        // Each cell adds its width plus one margin, e.g. widths 40 and 60 with margin 3 give 106;
        // the widest row wins.
        int margin = getColumnMargin();
        int total = 0;
        for (List<Column> row : rows()) {
            int width = 0;
            for (Column column : row) {
                width += column.getWidth() + margin;
            }
            total = Math.max(total, width);
        }
        return total;
    }

    /** The space between two cells: the margin of the table's columns. */
    public int getColumnMargin() {
        javax.swing.JTable table = sparseModel == null ? null : sparseModel.getTable();
        return table != null ? table.getColumnModel().getColumnMargin() : DEFAULT_COLUMN_MARGIN;
    }

    /** The columns of each row and the height of each row, as the resizer laid them out. */
    public void setRowLayout(List<List<Column>> columnsPerRow, List<Integer> rowHeights) {
        // The rows are copied, so later changes to the caller's lists do not change the layout.
        this.columnsPerRow.clear();
        for (List<Column> row : columnsPerRow) {
            this.columnsPerRow.add(new ArrayList<Column>(row));
        }
        // Set even for an empty list, which then gives a table of no rows.
        rowLayoutSet = true;
        setRowHeights(rowHeights);
    }

    /** Back to one row of all columns. */
    public void resetRowLayout() {
        columnsPerRow.clear();
        // The heights are kept; release clears them as well.
        rowLayoutSet = false;
    }

    public void setRowHeights(List<Integer> rowHeights) {
        this.rowHeights.clear();
        if (rowHeights != null) {
            this.rowHeights.addAll(rowHeights);
        }
        javax.swing.JTable table = sparseModel == null ? null : sparseModel.getTable();
        if (table == null) {
            return;
        }
        // Only positive heights for rows the table has are applied; other rows keep their height.
        for (int row = 0; row < this.rowHeights.size() && row < table.getRowCount(); row++) {
            Integer height = this.rowHeights.get(row);
            if (height != null && height.intValue() > 0) {
                table.setRowHeight(row, height.intValue());
            }
        }
    }

    /** The heights the rows were laid out with. */
    public List<Integer> getRowHeights() {
        // The live list, not a copy; it changes with the next setRowHeights.
        return rowHeights;
    }

    /**
     * What the column needs in the table: the width of its header text in the table's font plus
     * extraWidth, at least its own width, one text line high. It may shrink down to its minimum
     * width.
     */
    public ColumnSize measureColumn(SparseTable table, Column column, int extraWidth) {
        FontMetrics metrics = table.getFontMetrics(table.getFont());
        String text = column.getHeaderText();
        // A column without header text measures 0 and takes its preferred width; e.g. text 50 wide
        // plus extra 10 against preferred 40 gives 60.
        int textWidth = text == null ? 0 : metrics.stringWidth(text) + extraWidth;
        int width = Math.max(textWidth, column.getPreferredWidth());
        int minWidth = column.getMinWidth();
        // The shrink amount is width minus minimum width, never negative: width 60 with minimum 25
        // may shrink by 35.
        return new ColumnSize(new Dimension(width, metrics.getHeight()), minWidth, Math.max(0, width - minWidth));
    }

    /** Where the columns of the table come from: the shown columns of its layout. */
    public ColumnProvider getColumnProvider() {
        return columnProvider;
    }

    /** The key of the table's column set: its style. */
    public Object getColumnSetKey() {
        return layout.getStyle();
    }

    /** The details context the columns are shown in; null shows them in every context. */
    public Object getDetailsContext() {
        return detailsContext;
    }

    public void setDetailsContext(Object detailsContext) {
        this.detailsContext = detailsContext;
    }

    /** Drops the row layout; the model is no longer in use. */
    public void release() {
        // The style helper and details context are kept.
        active = false;
        resetRowLayout();
        rowHeights.clear();
    }

    /** The same as release, and forgets the table's listeners. */
    public void dispose() {
        release();
        Object[] listeners = listenerList.getListenerList();
        // The listener list holds class and listener in pairs; walking it from the end keeps
        // removals from skipping entries.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == javax.swing.event.TableModelListener.class) {
                removeTableModelListener((javax.swing.event.TableModelListener) listeners[i + 1]);
            }
        }
    }
}
